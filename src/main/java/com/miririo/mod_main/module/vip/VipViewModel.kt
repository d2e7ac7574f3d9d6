/*
 * Drives VIP purchases. It loads price and payment settings into LiveData, asks the server for a
 * WeChat or Alipay order and hands that order to PayHelper. It then checks the payment result and,
 * if that request succeeds, reloads the user profile. Every request sends a map signed by
 * MD5Util.sign and runs through launchOnlyResult with a dialog. The lazy repository and LiveData
 * holders are shared by all calls. The order of calls is payment, then checkPayResult, then
 * fetchUserInfo.
 */
package com.miririo.mod_main.module.vip

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.elletra.mod_vip.bean.WechatPayRequest
import com.elletra.mod_vip.helper.PayHelper

import com.miririo.lib_repository.po.UserPO
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.utils.MD5Util
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_main.api.UserRepository
import com.miririo.mod_main.bean.PayConfigBean
import com.miririo.mod_main.bean.VipPriceInfoBean

import java.util.HashMap

class VipViewModel : BaseViewModel() {



    /**
     * Nothing is created until first use, so a screen that only reads one LiveData never builds
     * the others.
     */
    private val repository: Lazy<UserRepository> = lazy { UserRepository.getInstance() }
    private val userLiveData: Lazy<MutableLiveData<UserPO>> = lazy { MutableLiveData<UserPO>() }
    private val payConfigLiveData: Lazy<MutableLiveData<PayConfigBean>> =
        lazy { MutableLiveData<PayConfigBean>() }
    private val vipPriceLiveData: Lazy<MutableLiveData<VipPriceInfoBean>> =
        lazy { MutableLiveData<VipPriceInfoBean>() }

    /**
     * Each getter creates its LiveData on first call, so it returns the same instance that later
     * postValue calls update.
     */
    fun getUserLiveData() = userLiveData.value
    fun getPayConfigLiveData() = payConfigLiveData.value
    fun getVipPriceLiveData() = vipPriceLiveData.value

    fun loadVipGoods() {
        launchOnlyResult(
            {
                // A null argument signs only the common parameters, and the !! requires sign to
                // return a map in that case.
                val map = MD5Util.sign(null)
                repository.value.getVipPriceInfo(map!!)
            },
            {
                vipPriceLiveData.value.postValue(it)
            },
            {
                // Failure posts null, so observers of the price data must treat null as a failed
                // load, not as empty data.
                vipPriceLiveData.value.postValue(null)
            },
            isShowDialog = true
        )
    }

    fun loadPayConfig() {
        launchOnlyResult(
            {
                val map = MD5Util.sign(null)
                repository.value.getPayConfig(map!!)
            },
            {
                payConfigLiveData.value.postValue(it)
            },
            {
                payConfigLiveData.value.postValue(null)
            },
            isShowDialog = true
        )
    }

    //微信支付
    fun payByWechat(type: Int) {
        launchOnlyResult(
            {
                var map = HashMap<String, Any>()
                map["user_id"] = UserCenter.getUserInfo2().user_id
                map["token"] = UserCenter.getUserInfo2().token
                // The paytype value is passed through unchanged from the caller.
                map["paytype"] = type
                val sign = MD5Util.sign(map)
                repository.value.fetchPayOrder(sign)
            },
            {
                // The server's pay_array is parsed into a WechatPayRequest, and the !! throws if
                // fromJson returns null.
                PayHelper.payWithWechat(BaseApplication.getInstance(), JsonHelper.fromJson(it.pay_array, WechatPayRequest::class.java)!!)
                //检测支付结果
                checkPayResult(it.goods_id)
            },
            {
                //忽略错误提示
            },
            isShowDialog = true
        )
    }

    //支付宝支付
    fun payByAlipay(type: Int) {
        launchOnlyResult(
            {
                val map = HashMap<String, Any>()
                map["user_id"] = UserCenter.getUserInfo2().user_id
                map["token"] = UserCenter.getUserInfo2().token
                map["paytype"] = type
                MD5Util.sign(map)
                val sign = MD5Util.sign(map)
                repository.value.fetchPayParam(sign)
            },
            {
                // Unlike the WeChat path, pay_array is passed to the helper as raw data together
                // with the activity on top of the stack.
                PayHelper.payAsync(ActivityUtils.getTopActivity(), it.pay_array)
               //检测支付结果
               checkPayResult(it.goods_id)
            },
            {
                //空实现
            },
            isShowDialog = true
        )
    }

    fun checkPayResult(orderId:String){
        launchOnlyResult(
            {
                val map = HashMap<String, Any>()
                map["user_id"] = UserCenter.getUserInfo2().user_id
                map["token"] = UserCenter.getUserInfo2().token
                // The parameter is sent under goods_id, which matches what both payment methods
                // pass in.
                map["goods_id"] = orderId
                val sign = MD5Util.sign(map)
                repository.value.getPayResult(sign)
            },
            {
                // Only a successful result request reloads the profile, which picks up the new
                // user_type and vip_expires_time.
                fetchUserInfo()
            },
            {
             //空实现
            },
            isShowDialog = true
        )
    }



    //用户信息
    fun fetchUserInfo() {
        // The cached object is read before the request starts and is then updated in place, so any
        // field the response does not set (token, for example) keeps its cached value when the
        // object is saved.
        val po = UserCenter.getUserInfo2()
        launchOnlyResult(
            {
                var map = HashMap<String, Any>()
                map["user_id"] = po.user_id
                map["token"] = po.token
                val sign = MD5Util.sign(map)
                repository.value.getUserInfo(sign)
            },
            {
                po.uid = it.user.uid
                po.user_id = it.user.user_id
                // A missing mobile is stored as an empty string.
                po.mobile = it.user.mobile ?: ""
                po.user_type = it.user.user_type
                po.vip_expires_time = it.user.vip_expires_time
                po.noread = it.user.noread
                po.nickname = it.user.nickname
                // The profile is saved before it is posted, so anything reading UserCenter after
                // the LiveData fires sees the new values.
                UserCenter.saveUserInfo(po)
                userLiveData.value.postValue(po)
            },
            {
             //可以失败 静默处理
            },
            isShowDialog = true
        )
    }
}
