/*
 * Stores the device's ANDROID_ID in the app settings when called; a null read is stored as an
 * empty string.
 */
package com.miririo.mod_base.base.app

import android.app.Application
import android.provider.Settings
import com.miririo.mod_base.UserCenter

object ApplicationHelper {
    /**
     * Work that may only start once the user has accepted the privacy policy: reading the device
     * identifier.
     */
    fun initDeferredSdks(application: Application) {
        val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        UserCenter.getAppSettings().setAndroidId(androidId ?: "")
    }
}
