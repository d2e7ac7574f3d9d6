/*
 * Key-value store for app settings, backed by the private SharedPreferences file "settings". Each
 * setter opens its own editor through the core-ktx edit block, which applies asynchronously. Each
 * getter reads one key with a fallback default, so an unset key reads as that default. The ad list
 * is kept as a single Gson JSON string. Keys are the companion constants, and a setter and its
 * getter must use the same one.
 */
package com.miririo.lib_repository.local.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miririo.lib_repository.bean.AdBean
import com.miririo.lib_repository.setting.AppSettings

class AppSettingsImpl(val context: Context) : AppSettings {
    /**
     * These string values are the names on disk, and changing one orphans data already saved under
     * the old name. KEY_SPLASH_TIME maps to "phone_userid", and existing installs hold their saved
     * value under that name.
     */
    companion object {
        const val KEY_AGREE_AGREEMENT = "agree_agreement"//是否已经同意了协议
        const val KEY_SPLASH_TIME = "phone_userid"//开屏广告时间
        const val KEY_IS_LOGOUT = "is_logout"//注销
        const val KEY_OAID = "oaid"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_ANDROID_ID = "android_id"
        const val KEY_AD_LIST = "key_ad_list"
        const val KEY_AD_PERMISSION = "ad_permission"
        const val KEY_INSTALL_PERMISSION = "install_permission"
        const val KEY_NEED_VIP = "need_vip"
        const val KEY_KS_ID = "ks_id"
        const val KEY_CSJ_ID = "csj_id"
        const val KEY_YLH_ID = "ylh_id"
        const val KEY_VIP_SWITCH = "vip_switch"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_VERSION_CODE = "version_code"
        const val KEY_USER_NAME = "user_name"
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_LANGUAGE = "language"
        const val KEY_NOTIFICATION = "notification_enabled"
        const val KEY_THEME_DARK = "theme_dark"
        const val KEY_THEME_MODE = "theme_mode"
        const val KEY_FIRST_LAUNCH = "first_launch"
        const val KEY_AD_DEBUG = "ad_debug"
        const val KEY_AD_STRATEGY = "ad_strategy"
        const val KEY_AD_ECPM_LOWER = "ad_ecpm_lower"
        const val KEY_AD_USER_ID = "ad_user_id"
        const val KEY_REWARD_NAME = "reward_name"
        const val KEY_REWARD_AMOUNT = "reward_amount"
    }

    /**
     * The file is opened on first use rather than in the constructor, so building this object does
     * not touch preferences.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    /**
     * Exposes the raw store, so callers can read or write keys that have no accessor here.
     */
    fun prefs(): SharedPreferences = sharedPreferences

    override fun setPrivacyAgreed(isAgree: Boolean) {
        prefs().edit { putBoolean(KEY_AGREE_AGREEMENT, isAgree) }
    }
    override fun isPrivacyAgreed(): Boolean = prefs().getBoolean(KEY_AGREE_AGREEMENT, false)

    override fun setSplashTime(splashTime: Long) {
        prefs().edit { putLong(KEY_SPLASH_TIME, splashTime) }
    }

    /**
     * -1 marks a splash time that has never been saved.
     */
    override fun getSplashTime(): Long = prefs().getLong(KEY_SPLASH_TIME, -1L)

    fun setIsLogout(isLogout: Boolean) {
        prefs().edit { putBoolean(KEY_IS_LOGOUT, isLogout) }
    }

    override fun getOaid(): String {
        // getString is nullable in Kotlin, so the elvis turns a null result into an empty string.
        return prefs().getString(KEY_OAID, "") ?: ""
    }

    override fun setOaid(oaid: String) {
        prefs().edit { putString(KEY_OAID, oaid) }
    }

    override fun getAndroidId(): String {
        return prefs().getString(KEY_ANDROID_ID, "") ?: ""
    }

    override fun setAndroidId(androidId: String) {
        prefs().edit { putString(KEY_ANDROID_ID, androidId) }
    }

    override fun getDeviceId(): String {
        return prefs().getString(KEY_DEVICE_ID, "") ?: ""

    }

    override fun setDeviceId(deviceId: String) {
        prefs().edit { putString(KEY_DEVICE_ID, deviceId) }
    }

    override fun getAdList(): ArrayList<AdBean> {
        val adListJson = prefs().getString(KEY_AD_LIST, "")
        // An absent or empty entry yields a fresh empty list rather than null, so callers can
        // iterate without checks.
        if (adListJson.isNullOrEmpty()) {
            return ArrayList<AdBean>()
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it,
        // Gson would not know to build AdBean elements.
        val listType = object : TypeToken<ArrayList<AdBean>>() {}.type
        return Gson().fromJson(adListJson, listType)
    }

    override fun setAdList(adList: ArrayList<AdBean>) {
        // The whole list is serialized and replaces the stored one; entries are not merged.
        prefs().edit { putString(KEY_AD_LIST, Gson().toJson(adList)) }
    }

    fun setAdPermission(isAdPermission: Boolean) {
        prefs().edit { putBoolean(KEY_AD_PERMISSION, isAdPermission) }
    }

    val isAdPermission: Boolean
        get() {
            return prefs().getBoolean(KEY_AD_PERMISSION, false)
        }

    fun setInstallPermission(isInstallPermission: Boolean) {
        prefs().edit { putBoolean(KEY_INSTALL_PERMISSION, isInstallPermission) }
    }

    val isInstallPermission: Boolean
        get() = prefs().getBoolean(KEY_INSTALL_PERMISSION, false)

    fun setNeedVip(needVip: Int) {
        prefs().edit { putInt(KEY_NEED_VIP, needVip) }
    }

    /**
     * Stored as an Int but read as a Boolean. Only the value 1 counts as true, so 0 or 2 give
     * false, and an unset key defaults to 1 and gives true.
     */
    val needVip: Boolean
        get() = prefs().getInt(KEY_NEED_VIP, 1) == 1

    fun setKsId(ksId: String) {
        prefs().edit { putString(KEY_KS_ID, ksId) }
    }

    val ksId: String
        get() = prefs().getString(KEY_KS_ID, "") ?: ""

    fun setCsjId(csjId: String) {
        prefs().edit { putString(KEY_CSJ_ID, csjId) }
    }

    val csjId: String
        get() = prefs().getString(KEY_CSJ_ID, "") ?: ""

    fun setYlhId(ylhId: String) {
        prefs().edit { putString(KEY_YLH_ID, ylhId) }
    }

    val ylhId: String
        get() = prefs().getString(KEY_YLH_ID, "") ?: ""

    /**
     * Defaults to true, so isLogout reads true until setIsLogout stores a value.
     */
    val isLogout: Boolean
        get() = prefs().getBoolean(KEY_IS_LOGOUT, true)

    /**
     * Writes under KEY_VIP_SWITCH; rechargeSwitch reads the same key with default 1.
     */
    override fun setRechargeSwitch(vipSwitch: Int) {
        prefs().edit { putInt(KEY_VIP_SWITCH, vipSwitch) }
    }

    val rechargeSwitch: Int
        get() = prefs().getInt(KEY_VIP_SWITCH, 1)

    /**
     * These expression-bodied setters return the Unit that the edit block yields.
     */
    override fun setAccessToken(value: String) = prefs().edit { putString(KEY_ACCESS_TOKEN, value) }

    override fun getAccessToken(): String = prefs().getString(KEY_ACCESS_TOKEN, "") ?: ""

    override fun setVersionCode(value: Int) = prefs().edit { putInt(KEY_VERSION_CODE, value) }

    override fun getVersionCode(): Int = prefs().getInt(KEY_VERSION_CODE, 0)

    override fun setUserName(value: String) = prefs().edit { putString(KEY_USER_NAME, value) }

    override fun getUserName(): String = prefs().getString(KEY_USER_NAME, "") ?: ""

    override fun setLoggedIn(value: Boolean) = prefs().edit { putBoolean(KEY_LOGGED_IN, value) }

    override fun isLoggedIn(): Boolean = prefs().getBoolean(KEY_LOGGED_IN, false)

    override fun setLanguage(value: String) = prefs().edit { putString(KEY_LANGUAGE, value) }

    override fun getLanguage(): String = prefs().getString(KEY_LANGUAGE, "") ?: ""

    override fun setNotificationEnabled(value: Boolean) = prefs().edit { putBoolean(KEY_NOTIFICATION, value) }

    /**
     * Unlike most flags here, notifications and first launch default to true when unset.
     */
    override fun isNotificationEnabled(): Boolean = prefs().getBoolean(KEY_NOTIFICATION, true)

    override fun setThemeDark(value: Boolean) = prefs().edit { putBoolean(KEY_THEME_DARK, value) }

    override fun isThemeDark(): Boolean = prefs().getBoolean(KEY_THEME_DARK, false)

    override fun setThemeMode(value: Int) = prefs().edit { putInt(KEY_THEME_MODE, value) }

    override fun setFirstLaunch(value: Boolean) = prefs().edit { putBoolean(KEY_FIRST_LAUNCH, value) }

    override fun isFirstLaunch(): Boolean = prefs().getBoolean(KEY_FIRST_LAUNCH, true)

    /**
     * This class has no setter for the ad and reward keys from here down, so they stay at their
     * defaults unless the file is written through prefs() or another editor.
     */
    override fun getAdDebug(): Boolean = prefs().getBoolean(KEY_AD_DEBUG, false)

    override fun getAdStrategy(): Int = prefs().getInt(KEY_AD_STRATEGY, 0)

    override fun getAdEcpmLower(): Int = prefs().getInt(KEY_AD_ECPM_LOWER, 0)

    override fun getUserId(): String = prefs().getString(KEY_AD_USER_ID, "") ?: ""

    override fun getRewardName(): String = prefs().getString(KEY_REWARD_NAME, "") ?: ""

    override fun getRewardAmount(): Int = prefs().getInt(KEY_REWARD_AMOUNT, 0)
}
