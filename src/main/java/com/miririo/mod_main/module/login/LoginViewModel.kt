/*
 * Backs the SMS login and account screens. Each public action builds a parameter map, signs it
 * with MD5Util.sign and passes the signed result to the repository inside launchOnlyResult with a
 * dialog shown, then reports success by toast or LiveData. The mobile number is passed through
 * encodeMobile before it is sent. A successful code request starts a sixty-second countdown, which
 * onCleared cancels. Login writes the user record in UserCenter, and export and logoff read its
 * user_id and token.
 */
package com.miririo.mod_main.module.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.utils.Base64Utils
import com.miririo.mod_base.utils.MD5Util
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_main.api.UserRepository

class LoginViewModel : BaseViewModel() {

    private val repository by lazy { UserRepository.getInstance() }
    private val timeoutMillis = 60000L
    val countdownLiveData by lazy { MutableLiveData<Int>() }
    val loginSuccess = MutableLiveData<Boolean>()
    val logoffSuccess = MutableLiveData<Boolean>()

    /**
     * Ticks every second and publishes whole seconds left, truncated, so 59,500 ms left gives 59;
     * onFinish publishes 0 explicitly rather than relying on a final tick.
     */
    val countDownTimer = object :CountDownTimer(timeoutMillis,1000) {
        override fun onFinish() {
            countdownLiveData.value = 0
        }

        override fun onTick(millisUntilFinished: Long) {
            val second=(millisUntilFinished/1000).toInt()
            countdownLiveData.value=second
        }

    }

    // Base64 of the mobile number followed by the last six digits of the current time
    private fun encodeMobile(mobile: String): String {
        val currentTime = System.currentTimeMillis().toString()
        // Keeps the last six characters of the millisecond timestamp, so a time ending in 123456
        // gives "123456", and the encoded value changes on every call.
        val times = currentTime.substring(currentTime.length - 6)
        val compose = "$mobile$times"
        val base64 = Base64Utils.encode(compose.toByteArray())
        return base64
    }
    fun sendSmsCode(mobile: String) {
        val mobileData = encodeMobile(mobile)
        launchOnlyResult({
            val params = hashMapOf<String, Any>(
                "mobile" to mobileData
            )
            val sign = MD5Util.sign(params)
            repository.sendSmsCode(sign)
        }, {
            ToastUtil.showToast("验证码已发送")
            countDownTimer.start()
        }, {

        }, isShowDialog = true)
    }

    fun login(mobile: String, smsCode: String) {
        val mobileData = encodeMobile(mobile)

        launchOnlyResult({
            val params = hashMapOf<String, Any>(
                "mobile" to mobileData,
                "smscode" to smsCode,
            )
            val sign = MD5Util.sign(params)
            repository.loginByCode(sign)
        }, {

            // Updates the stored record in place, so fields the response does not carry keep their
            // earlier values before the record is saved.
            val loginInfoPo = UserCenter.getUserInfo2()
            loginInfoPo.uid = it.uid
            loginInfoPo.user_id = it.user_id
            loginInfoPo.mobile = it.mobile ?: ""
            loginInfoPo.token = it.token ?: ""
            loginInfoPo.user_type = it.user_type
            loginInfoPo.vip_expires_time = it.vip_expires_time
            loginInfoPo.noread = it.noread
            // A null nickname is stored as it is, while a null mobile or token becomes an empty string.
            loginInfoPo.nickname = it.nickname
            UserCenter.saveUserInfo(loginInfoPo)
            loginSuccess.postValue(true)

        }, {

        }, isShowDialog = true)
    }

    override fun onCleared() {
        // Stops the timer so its ticks no longer write to countdownLiveData once the view model is
        // cleared.
        countDownTimer.cancel()
        super.onCleared()
    }

    fun exportUserInfo(email: String) {
        launchOnlyResult({
            val params = hashMapOf<String, Any>(
                "email" to email ,
                "user_id" to UserCenter.getUserInfo2().user_id,
                "token" to UserCenter.getUserInfo2().token,
            )
            val sign = MD5Util.sign(params)
            repository.exportUserInfo(sign)
        }, {
            ToastUtil.showToast("信息已导出到指定邮箱")
        }, {

        }, isShowDialog = true)
    }

    fun logoff() {
        // The user_id and token are read when logoff is called, whereas exportUserInfo reads them
        // inside the launched block.
        val userId= UserCenter.getUserInfo2().user_id
        val token= UserCenter.getUserInfo2().token
        launchOnlyResult({
            val params=hashMapOf<String, Any>(
                "user_id" to userId,
                "token" to token
            )
            val sign= MD5Util.sign(params)
            repository.cancelAccount(sign)
        },{
            logoffSuccess.postValue(true)
        },{

        }, isShowDialog = true)
    }
}
