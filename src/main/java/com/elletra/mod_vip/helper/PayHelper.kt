/*
 * Starts Alipay and WeChat payments and turns the Alipay result into an event or a toast. For
 * Alipay, payAsync runs doPay on a new thread, and doPay posts the PayTask result map to handler
 * in a Message tagged with requestCode. For WeChat, payWithWechat copies the request fields into a
 * PayReq and sends it.
 */
package com.elletra.mod_vip.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.miririo.mod_base.event.EventBusHelper
import com.miririo.mod_base.utils.ToastUtil
import com.elletra.mod_vip.bean.WechatPayRequest
import com.elletra.mod_vip.eventbus.AlipayEvent
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.JvmField

object PayHelper{
    private val requestCode = 1
    @JvmField var appId:String = "YOUR_WECHAT_APP_ID"


    /**
     * The no-argument Handler binds to the looper of the thread that first touches PayHelper, so
     * results are handled there rather than on the pay thread.
     */
    private val handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == requestCode){
                val result = PayResult(msg.obj as Map<String?,String?>)
                val resultStatus: String = result.resultStatus
                // These three codes count as success and post AlipayEvent; 6001 shows a cancel
                // toast, and 4000 or any other code shows a failure toast.
                if (TextUtils.equals(resultStatus , "9000") || TextUtils.equals(resultStatus , "6004") ||
                    TextUtils.equals(resultStatus , "8000")){
                    EventBusHelper.post(AlipayEvent())
                }else if (TextUtils.equals(resultStatus, "6001")){
                    ToastUtil.showToast("支付取消")
                }else if (TextUtils.equals(resultStatus, "4000")){
                    ToastUtil.showToast("支付失败")
                }else{
                    ToastUtil.showToast("支付失败")
                }
            }
        }
    }

    /**
     * 支付宝支付业务
     */
    fun doPay(activity: Activity,orderInfo:String) {
        val aliPay = PayTask(activity)

        // payV2 returns only after the Alipay flow finishes, so doPay blocks its caller; payAsync
        // calls it on a new thread instead.
        val result: Map<String, String> = aliPay.payV2(orderInfo,true)
        val msg = Message();
        msg.what = requestCode;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 异步支付
     */
    fun payAsync(activity: Activity,orderInfo:String){
        val payRunnable = Runnable { //调支付接口
            doPay(activity,orderInfo)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    fun getRequestCode(): Int {
        return requestCode
    }

    fun payWithWechat(context: Context,wechatRequest:WechatPayRequest){
        val msgApi:IWXAPI = WXAPIFactory.createWXAPI(context,null)
        msgApi.registerApp(wechatRequest.appid)
        val request = PayReq()
        request.appId = wechatRequest.appid
        request.partnerId = wechatRequest.partnerid
        request.prepayId= wechatRequest.prepayid
        request.packageValue = wechatRequest.packageName
        request.nonceStr= wechatRequest.noncestr
        request.timeStamp= wechatRequest.timestamp
        request.sign= wechatRequest.sign
        // Overwrites the shared appId with this request's appid, replacing its initial value.
        appId = wechatRequest.appid
        msgApi.sendReq(request)
    }
}
