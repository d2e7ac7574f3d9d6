/*
 * Collects the relative endpoint paths for login, account, payment, notice, feedback, customer
 * service, update and ad requests as string constants. UserService uses them inside its POST
 * annotations, which accept only compile-time constants, so each path must stay a static final
 * literal. Changing a value here changes the URL that every matching request is sent to.
 */
package com.miririo.mod_main.api;

import org.jetbrains.annotations.NotNull;

public final class UserAPI {

    @NotNull
    public static final String LOGIN_CODE_PATH = "/App/Login/LoginCode";
    @NotNull
    public static final String SEND_SMS_PATH = "/App/Login/SendSms";
    @NotNull
    public static final String USER_INFO_PATH = "/App/User/UserInfo";
    @NotNull
    public static final String EXPORT_USER_INFO_PATH = "/App/User/ExportUserInfo";
    @NotNull
    public static final String CANCELLATION_PATH = "/App/User/Cancellation";
    /**
     * Payment paths share the /App/Payway prefix but are spread through the list rather than
     * grouped together.
     */
    @NotNull
    public static final String PAY_CONFIG_PATH = "/App/Payway/PayConfig";
    @NotNull
    public static final String VIP_PRICE_PATH = "/App/Payway/VipPrice";
    @NotNull
    public static final String FEEDBACK_PUBLISH_PATH = "/App/Feedback/Publish";
    @NotNull
    public static final String USER_PROFILE_PATH = "/App/User.Profile";
    @NotNull
    public static final String NOTICE_LIST_PATH = "/App/Notice/List";
    @NotNull
    public static final String NOTICE_DETAIL_PATH = "/App/Notice/Detail";
    @NotNull
    public static final String NOTICE_DELETE_PATH = "/App/Notice/Delete";
    @NotNull
    public static final String CUSTOMER_SERVICE_CHAT_PATH = "/App/CustomerService/Chat";
    @NotNull
    public static final String ALIPAY_PATH = "/App/Payway/Alipay";
    @NotNull
    public static final String WECHAT_PATH = "/App/Payway/Wechat";
    @NotNull
    public static final String ORDER_STATUS_PATH = "/App/Payway/Orderstatus";
    @NotNull
    public static final String RECHARGE_SWITCH_PATH = "/App/Payway/RechargeSwitch";
    @NotNull
    public static final String UPDATE_INDEX_PATH = "/App/Update/Index";
    @NotNull
    public static final String AD_INDEX_PATH = "/App/Ad/Index";
    /**
     * Single shared instance; the private constructor below keeps any other instance from being
     * created outside this class.
     */
    @NotNull
    public static final UserAPI INSTANCE = new UserAPI();

    private UserAPI() {
    }
}
