/*
 * Reads the app's own version name and package name with utilcode's AppUtils.
 */
package com.miririo.mod_base.utils

import com.blankj.utilcode.util.AppUtils

object VersionUtils {
    fun getVersionName(): String = AppUtils.getAppVersionName()

    fun getPackageName(): String = AppUtils.getAppPackageName()
}
