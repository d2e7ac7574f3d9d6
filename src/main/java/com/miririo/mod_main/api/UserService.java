/*
 * Declares the Retrofit endpoints this module calls, each sent as a POST to a path from UserAPI.
 * Every method has the Java shape of a Kotlin suspend function: the Continuation parameter
 * receives the result, and the Object return is either the finished value or the coroutine
 * suspension marker. Most calls send a HashMap, which the Retrofit instance's converter serializes
 * as the request body; one feedback call sends multipart parts instead. Responses arrive wrapped
 * in BaseResult, with the payload type given per method.
 */
package com.miririo.mod_main.api;

import com.miririo.lib_repository.bean.AdBean;
import com.miririo.mod_base.bean.BaseAdListBean;
import com.miririo.mod_base.bean.BaseListBean;
import com.miririo.mod_base.bean.PersonalInfoBean;
import com.miririo.mod_base.bean.UserInfoBean;
import com.miririo.mod_base.bean.UserProfileBean;
import com.miririo.mod_base.http.BaseResult;
import com.miririo.mod_main.bean.AnswerBean;
import com.miririo.mod_main.bean.AppVersionBean;
import com.miririo.mod_main.bean.MessageBean;
import com.miririo.mod_main.bean.PayConfigBean;
import com.miririo.mod_main.bean.PayParamBean;
import com.miririo.mod_main.bean.PayResultBean;
import com.miririo.mod_main.bean.VipPriceInfoBean;
import com.miririo.mod_main.bean.VipSwitchBean;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UserService {

    /**
     * Request body keys are whatever the caller puts in params; this interface fixes no required
     * keys, so callers and server must agree on them.
     */
    @POST(UserAPI.VIP_PRICE_PATH)
    @Nullable
    Object fetchVipPrice(
            @Body @NotNull HashMap<String, Object> params,
            @NotNull Continuation<? super BaseResult<VipPriceInfoBean>> continuation);

    /**
     * Object as the payload type means the caller reads only the BaseResult envelope, not a typed
     * body; the same holds for the other BaseResult<Object> calls.
     */
    @POST(UserAPI.NOTICE_DELETE_PATH)
    @Nullable
    Object deleteNotice(
            @Body @NotNull HashMap<String, Object> params,
            @NotNull Continuation<? super BaseResult<Object>> continuation);

    /**
     * 用户登录
     *
     * @param params       登录参数
     * @param continuation 协程续体
     */
    @POST(UserAPI.LOGIN_CODE_PATH)
    @Nullable
    Object loginByCode(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<PersonalInfoBean>> continuation);

    @POST(UserAPI.ORDER_STATUS_PATH)
    @Nullable
    Object fetchOrderStatus(@Body @NotNull HashMap<String, Object> map, @NotNull Continuation<? super BaseResult<PayResultBean>> continuation);

    @POST(UserAPI.RECHARGE_SWITCH_PATH)
    @Nullable
    Object fetchRechargeSwitch(@Body @NotNull HashMap<String, Object> map, @NotNull Continuation<? super BaseResult<VipSwitchBean>> continuation);

    /**
     * 智能客服对话
     *
     * @param params       请求参数
     * @param continuation 协程续体
     */
    @POST(UserAPI.CUSTOMER_SERVICE_CHAT_PATH)
    @Nullable
    Object chat(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<AnswerBean>> continuation);


    @POST(UserAPI.USER_INFO_PATH)
    @Nullable
    Object fetchUserInfo(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<UserInfoBean>> continuation);

    @POST(UserAPI.CANCELLATION_PATH)
    @Nullable
    Object cancelAccount(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<Object>> continuation);

    /**
     * Multipart form of the feedback call: each params entry becomes its own part named by its
     * key, and up to three image parts follow. Retrofit leaves out a part whose value is null, so
     * passing fewer images simply omits them.
     */
    @Multipart
    @POST(UserAPI.FEEDBACK_PUBLISH_PATH)
    @Nullable
    Object feedbackWithImg(@PartMap @NotNull HashMap<String, RequestBody> params, @Part @Nullable MultipartBody.Part body, @Part @Nullable MultipartBody.Part body1, @Part @Nullable MultipartBody.Part body2, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST(UserAPI.SEND_SMS_PATH)
    @Nullable
    Object sendSmsCode(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST(UserAPI.PAY_CONFIG_PATH)
    @Nullable
    Object fetchPayConfig(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<PayConfigBean>> continuation);

    @POST(UserAPI.ALIPAY_PATH)
    @Nullable
    Object fetchAlipayParam(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<PayParamBean>> continuation);

    @POST(UserAPI.WECHAT_PATH)
    @Nullable
    Object fetchWechatParam(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<PayParamBean>> continuation);

    @POST(UserAPI.EXPORT_USER_INFO_PATH)
    @Nullable
    Object exportUserInfo(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST(UserAPI.UPDATE_INDEX_PATH)
    @Nullable
    Object checkAppVersion(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<AppVersionBean>> continuation);

    /**
     * The list payload is BaseListBean of MessageBean, and fetchNoticeDetail returns a single
     * MessageBean, so one item type serves both list and detail.
     */
    @POST(UserAPI.NOTICE_LIST_PATH)
    @Nullable
    Object fetchNoticeList(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<BaseListBean<MessageBean>>> continuation);

    @POST(UserAPI.USER_PROFILE_PATH)
    @Nullable
    Object fetchUserProfile(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<UserProfileBean>> continuation);

    @POST(UserAPI.NOTICE_DETAIL_PATH)
    @Nullable
    Object fetchNoticeDetail(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<MessageBean>> continuation);

    /**
     * Posts to the same path as feedbackWithImg but as a single body, for feedback without images;
     * the server receives a different content type depending on which method is used.
     */
    @POST(UserAPI.FEEDBACK_PUBLISH_PATH)
    @Nullable
    Object publishFeedback(@Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST(UserAPI.AD_INDEX_PATH)
    @Nullable
    Object fetchAdList(final @Body @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseResult<BaseAdListBean<AdBean>>> continuation);

    /**
     * Static helper that lets callers omit image parts: mask carries one bit per parameter, with
     * bit 1 for params. For example, mask 12 replaces only part1 and part2 with null and keeps
     * part as passed, while mask 14 sends the request with no images.
     */
    public static final class DefaultImpls {
        // Fills in the omitted image parts (bits 2, 4 and 8 of the mask) with null
        public static Object feedbackWithImg(UserService userService, HashMap map, MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall marks a call routed through a super invocation, which this
            // helper refuses with an exception instead of filling in defaults.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedbackWithImg");
            } else {
                if ((mask & 2) != 0) {
                    part = null;
                }

                if ((mask & 4) != 0) {
                    part1 = null;
                }

                if ((mask & 8) != 0) {
                    part2 = null;
                }

                // The call goes back through the interface, so the Retrofit proxy builds and sends
                // the request with the filled-in parts, using the same continuation.
                return userService.feedbackWithImg(map, part, part1, part2, continuation);
            }
        }
    }
}
