/*
 * Reads the UMENG_CHANNEL entry from the app's manifest meta-data and returns "huawei" when there
 * is no meta-data or no such key.
 */
package com.miririo.mod_base.utils

import android.content.pm.PackageManager
import com.miririo.mod_base.base.app.BaseApplication

/**
 * 渠道工具
 */
object ChannelHelper {
    /**
     * 获取渠道名
     */
    fun getChannel(): String {
        val appInfo = BaseApplication.getInstance()
                .packageManager
                .getApplicationInfo(VersionUtils.getPackageName(), PackageManager.GET_META_DATA)
        return appInfo.metaData?.getString("UMENG_CHANNEL") ?: "huawei"
    }
}
