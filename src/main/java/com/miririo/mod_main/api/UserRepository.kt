/*
 * Wraps UserService in a process-wide singleton. Each suspend method passes its argument straight
 * to one service call and returns the BaseResult unchanged, with no caching, mapping or error
 * handling. Request keys are built entirely by callers, and every call must run inside a
 * coroutine. The service itself is created through RetrofitUtils only on first use.
 */
package com.miririo.mod_main.api

import com.miririo.lib_repository.bean.AdBean
import com.miririo.mod_base.bean.BaseAdListBean
import com.miririo.mod_base.bean.BaseListBean
import com.miririo.mod_base.bean.PersonalInfoBean
import com.miririo.mod_base.bean.UserInfoBean
import com.miririo.mod_base.bean.UserProfileBean
import com.miririo.mod_base.http.BaseResult
import com.miririo.mod_base.http.RetrofitUtils
import com.miririo.mod_main.bean.AnswerBean
import com.miririo.mod_main.bean.AppVersionBean
import com.miririo.mod_main.bean.MessageBean
import com.miririo.mod_main.bean.PayConfigBean
import com.miririo.mod_main.bean.PayParamBean
import com.miririo.mod_main.bean.PayResultBean
import com.miririo.mod_main.bean.VipPriceInfoBean
import com.miririo.mod_main.bean.VipSwitchBean
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * 只是对 UserService 封装一层
 */
class UserRepository  {

    /**
     * Lazy, so getInstance does no Retrofit setup until a request is made.
     */
    private val service by lazy { RetrofitUtils.getServiceCoroutine(UserService::class.java) }
    companion object{
        /**
         * Volatile pairs with the double null check below: the second check inside synchronized
         * stops two threads that both saw null from each building an instance.
         */
        @Volatile
        private var  instance: UserRepository? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: UserRepository().also { instance = it }
        }
    }

    /**
     * Method names here differ from the service's, e.g. getAppVersion calls checkAppVersion, so
     * search by the service name when tracing an endpoint.
     */
    suspend fun getAppVersion(data: HashMap<String, Any>):BaseResult<AppVersionBean> = service.checkAppVersion(data)

    /**
     * Goes to fetchAlipayParam, while fetchPayOrder goes to fetchWechatParam; both return
     * PayParamBean, so callers choose the channel by the method they call.
     */
    suspend fun fetchPayParam(map:HashMap<String, Any>):BaseResult<PayParamBean> = service.fetchAlipayParam(map)

    //获取支付的结果
    suspend fun getPayResult(map:HashMap<String,Any>):BaseResult<PayResultBean> = service.fetchOrderStatus(map)

    suspend fun getAnswer(map:HashMap<String,Any>):BaseResult<AnswerBean> = service.chat(map)

    /**
     * The payload is typed Any, so callers can only act on the result wrapper itself.
     */
    suspend fun deleteNotice(map:HashMap<String,Any>):BaseResult<Any> = service.deleteNotice(map)

    suspend fun exportUserInfo(map:HashMap<String,Any>):BaseResult<Any> = service.exportUserInfo(map)

    suspend fun getAds(map:HashMap<String,Any>):BaseResult<BaseAdListBean<AdBean>> = service.fetchAdList(map)

    /**
     * Returns a single notice from fetchNoticeDetail, while getMessages returns a paged
     * BaseListBean of the same bean.
     */
    suspend fun getMessage(map: HashMap<String, Any>): BaseResult<MessageBean> = service.fetchNoticeDetail(map)


    //通知消息
    suspend fun getMessages(map: HashMap<String, Any>): BaseResult<BaseListBean<MessageBean>> = service.fetchNoticeList(map)


    //查询用户的基础信息
    suspend fun getUserInfo(map: HashMap<String, Any>): BaseResult<UserInfoBean> = service.fetchUserInfo(map)

//用户的详细信息
    suspend fun getUserProfile(map: HashMap<String, Any>): BaseResult<UserProfileBean> = service.fetchUserProfile(map)


    suspend fun getPayConfig(map: HashMap<String, Any>): BaseResult<PayConfigBean> = service.fetchPayConfig(map)

    suspend fun getVipPriceInfo(map: HashMap<String, Any>): BaseResult<VipPriceInfoBean> = service.fetchVipPrice(map)

    suspend fun sendSmsCode(params: HashMap<String, Any>): BaseResult<Any> = service.sendSmsCode(params)

    //用户资料
    suspend fun loginByCode(map: HashMap<String, Any>): BaseResult<PersonalInfoBean> = service.loginByCode(map)

    /**
     * Like deleteNotice, returns an untyped payload.
     */
    suspend fun cancelAccount(map: HashMap<String, Any>): BaseResult<Any> = service.cancelAccount(map)


    //获取充值开关
    suspend fun getVipSwitch(map: HashMap<String, Any>): BaseResult<VipSwitchBean> = service.fetchRechargeSwitch(map)


    //获取开通信息
    suspend fun fetchPayOrder(map: HashMap<String, Any>): BaseResult<PayParamBean> = service.fetchWechatParam((map))


    //反馈接口
    suspend fun uploadMultipart(
        @PartMap params: HashMap<String, RequestBody>,
        @Part image1: MultipartBody.Part? = null,
        @Part image2: MultipartBody.Part? = null,
        @Part image3: MultipartBody.Part? = null
    ): BaseResult<Any> = service.feedbackWithImg(params, image1, image2, image3)

}
