/*
 * Reads the stored user record and settings through RepositoryManager and turns them into login,
 * user-type, VIP and ad-free checks. Saves and clears go back through the same manager. Each
 * accessor fetches localUserRepository again on every call instead of caching it, so every check
 * sees whatever record is stored at that moment.
 */
package com.miririo.mod_base

import android.text.TextUtils
import com.miririo.lib_repository.RepositoryManager
import com.miririo.lib_repository.po.UserPO
import com.miririo.lib_repository.setting.AppSettings
import com.miririo.lib_repository.setting.UserSettings
import com.miririo.mod_base.manager.AdManager

/**
 * 用户数据管理类
 *
 */
object UserCenter {
    val localUserRepository
        get() = RepositoryManager.instance
            .getDataSource()
            .getLocal()
            .localUserRepository
    fun getUserInfo2(): UserPO = localUserRepository.userInfo

    val userSettings: UserSettings
        get() = localUserRepository.userSettings

    /**
     * A null or empty token counts as logged out, so a freshly constructed UserPO is logged out.
     */
    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(getUserInfo2().token)
    fun isRegularUser(): Boolean = getUserInfo2().user_type == 1
    fun isTrialMode(): Boolean = // 默认false
            false

    fun isVip(): Boolean {
            val userInfo2 = getUserInfo2()
            if (userInfo2.user_type == 0) return false
            if (userInfo2.user_type == 2) {
                return true
            }
            // Example: an expiry of 1_700_000_000 seconds becomes 1_700_000_000_000 ms. The user
            // is VIP only while that instant is strictly later than now.
            val vip_expires_time = userInfo2.vip_expires_time * 1000
            return vip_expires_time - System.currentTimeMillis() > 0
        }

    fun getAppSettings(): AppSettings = localUserRepository.appSettings

    fun isAdFree(): Boolean {
        // Ad-free means AdManager would not show an ad for these arguments and the stored ad list.
        return !AdManager.shouldShowAd(3, false, getAppSettings().adList)
    }

    fun clearUser() {
        RepositoryManager.instance.clearUser()
    }

    fun saveUserInfo(userPO: UserPO) {
        RepositoryManager.instance.saveUserInfo(userPO)
    }
}
