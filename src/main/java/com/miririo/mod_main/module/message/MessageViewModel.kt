/*
 * Sends signed server requests for a page of messages, a single message and a deletion, and
 * publishes each result through LiveData. Each request has the same steps: build a map with the
 * current user's user_id and token plus call-specific fields, sign it with MD5Util.sign, and pass
 * it to UserRepository inside the base request helper. The success and error callbacks set the
 * LiveData values. MessageActivity observes the list, refresh and removal values, and
 * MessageDetailActivity observes the detail value.
 */
package com.miririo.mod_main.module.message

import androidx.lifecycle.MutableLiveData
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.bean.BaseListBean
import com.miririo.mod_base.utils.MD5Util
import com.miririo.mod_main.api.UserRepository
import com.miririo.mod_main.bean.MessageBean

class MessageViewModel : BaseViewModel() {

    private val repository = UserRepository()

    val messageListLiveData = MutableLiveData<BaseListBean<MessageBean>>()

    /**
     * Set only from the error path of getMessageList. A successful page is reported through
     * messageListLiveData instead.
     */
    val refreshFinishedLiveData = MutableLiveData<Boolean>()

    /**
     * Carries the id after the server accepts a delete, so the list drops that row.
     */
    val removedIdLiveData = MutableLiveData<Int>()

    val messageDetailLiveData = MutableLiveData<MessageBean>()

    fun deleteMessage(
        messageId: Int,
    ) {
        request({
            val params = hashMapOf<String, Any>(
                "user_id" to UserCenter.getUserInfo2().user_id,
                "token" to UserCenter.getUserInfo2().token,
                "id" to messageId,
            )

            // The id is sent along with the user fields, so the signature covers it.
            repository.deleteNotice(MD5Util.sign(params))
        }, success = {
            removedIdLiveData.value = messageId
        })
    }

    fun getMessageDetail(
        messageId: Int,
    ) {
        request({
            val params = hashMapOf<String, Any>(
                "user_id" to UserCenter.getUserInfo2().user_id,
                "token" to UserCenter.getUserInfo2().token,
                "id" to messageId,
            )
            repository.getMessage(MD5Util.sign(params))
        }, success = {
            messageDetailLiveData.value = it
        })
    }

    fun getMessageList(
        page: Int,
        pageSize: Int,
    ) {
        request({
            val params = hashMapOf<String, Any>(
                "user_id" to UserCenter.getUserInfo2().user_id,
                "token" to UserCenter.getUserInfo2().token,
                "page" to page,
                "perpage" to pageSize,
            )

            repository.getMessages(MD5Util.sign(params))
        }, success = {
            messageListLiveData.value = it
        }, error = {
            refreshFinishedLiveData.value = true
        })
    }
}
