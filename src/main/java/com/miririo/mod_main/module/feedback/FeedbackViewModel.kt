/*
 * Sends the feedback form and customer-service questions for the logged-in user through
 * UserRepository. Each request is a block passed to launchOnlyResult together with a callback for
 * its result. Both requests put the user's id into a parameter map, sign it with MD5Util.sign and
 * send what sign returns. Results come back through two LiveData fields: submitResult for a
 * finished upload and answerLiveData for each answer.
 */
package com.miririo.mod_main.module.feedback

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.utils.MD5Util
import com.miririo.mod_main.api.UserRepository
import com.miririo.mod_main.bean.AnswerBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackViewModel : BaseViewModel() {
    private val repository by lazy { UserRepository.getInstance() }
    val submitResult = MutableLiveData<Boolean>()
    val answerLiveData = MutableLiveData<AnswerBean>()

    /** Sends the text, the contact and up to three images (content uris) as one multipart upload. */
    fun submitFeedback(content: String, contact: String, images: List<String>) {
        launchOnlyResult({
            val fields = MD5Util.sign(hashMapOf(
                "user_id" to UserCenter.getUserInfo2().user_id,
                "token" to UserCenter.getUserInfo2().token,
                "content" to content,
                "contact" to contact
            ))
            val params = HashMap<String, RequestBody>()
            // Every entry of the signed map, including whatever sign added, becomes a plain-text
            // part named by its key.
            fields.forEach { (key, value) -> params[key] = value.toString().toRequestBody("text/plain".toMediaType()) }
            // Images beyond the third are dropped. The rest become parts named image1 to image3 in
            // list order, each with its whole content read into memory.
            val parts = images.take(3).mapIndexed { index, url ->
                val bytes = BaseApplication.getInstance().contentResolver.openInputStream(Uri.parse(url))!!.use { it.readBytes() }
                MultipartBody.Part.createFormData("image${index + 1}", "image${index + 1}.jpg", bytes.toRequestBody("image/*".toMediaType()))
            }
            // Missing slots are passed as null; for example, two images give parts 1 and 2 and a
            // null third.
            repository.uploadMultipart(params, parts.getOrNull(0), parts.getOrNull(1), parts.getOrNull(2))
        }, {
            // Only ever set to true, and only from the success callback.
            submitResult.value = true
        })
    }

    /** Asks customer service; the answer arrives in answerLiveData. */
    fun chat(question: String) {
        launchOnlyResult({
            // The question is signed with the user id alone; no token is added here.
            repository.getAnswer(MD5Util.sign(hashMapOf("user_id" to UserCenter.getUserInfo2().user_id, "question" to question)))
        }, {
            answerLiveData.value = it
        }, showLoading = false)
    }
}
