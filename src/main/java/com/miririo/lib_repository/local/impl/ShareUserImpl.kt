/*
 * Persists a single signed-in user as separate keys in the private SharedPreferences file "user".
 * update writes every UserPO field in one editor. getUser rebuilds a UserPO from those keys only
 * when the stored user_id matches the one requested, and clear removes all keys. Most methods are
 * @Synchronized on the instance, while isLogin and getEnv read without the lock.
 */
package com.miririo.lib_repository.local.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.miririo.lib_repository.local.ShareUser
import com.miririo.lib_repository.po.UserPO

open class ShareUserImpl(private val context: Context) : ShareUser {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }

    fun getUserPrefs(): SharedPreferences {
        return sharedPreferences
    }

    @Synchronized
    override fun getUser(userId: Long): UserPO {
        val savedUserId = getUserPrefs().getLong("user_id", 0L)
        // A stored id of 0 means no user, so asking for id 0 returns an empty UserPO rather than
        // stored fields.
        if (savedUserId != 0L && savedUserId == userId) {
            return UserPO().apply {
                user_id = getUserPrefs().getLong("user_id", 0)
                token = getUserPrefs().getString("token", "") ?: ""
                user_type = getUserPrefs().getInt("user_type", 0)
                vip_expires_time = getUserPrefs().getLong("vip_expires_time", 0)
                noread = getUserPrefs().getInt("noread", 0)
                nickname = getUserPrefs().getString("nickname", "") ?: ""
                mobile = getUserPrefs().getString("mobile", "") ?: ""
                avatar = getUserPrefs().getString("avatar", "") ?: ""
                ke2_vip = getUserPrefs().getInt("ke2_vip", 0)
                ke2_expires_time = getUserPrefs().getLong("ke2_expires_time", 0)
                ke3_vip = getUserPrefs().getInt("ke3_vip", 0)
                ke3_expires_time = getUserPrefs().getLong("ke3_expires_time", 0)
                // The free skill count defaults to 10 when absent; the other numeric fields
                // default to 0.
                skill_free_num = getUserPrefs().getInt("skill_free_num", 10)
                uid = getUserPrefs().getString("uid", "") ?: ""
                wx_nickname = getUserPrefs().getString("wx_nickname", "") ?: ""
                totalCount = getUserPrefs().getInt("totalCount", 0)
            }
        }
        // Any mismatch returns a new UserPO with its own defaults.
        return UserPO()
    }

    @Synchronized
    override fun getUserId(): Long {
        return getUserPrefs().getLong("user_id", 0L)
    }

    @Synchronized
    override fun saveLoginUser(user: UserPO) {
        update(user)
        // The env flag goes in a second editor after update, so the two writes are applied as
        // separate batches.
        getUserPrefs().edit { putInt("env", 2) }
    }

    @Synchronized
    override fun saveUser(user: UserPO) {
        update(user)
    }

    @Synchronized
    override fun getRefreshTokenTime(): Long {
        // Returns -1 when absent; update does not write this key.
        return getUserPrefs().getLong("refreshTokenTime", -1)
    }

    @Synchronized
    override fun clear() {
        getUserPrefs().edit { clear() }
    }

    @Synchronized
    override fun clearUserIfMatch(userId: Long) {
        // Because the default is 0, calling this with 0 on an empty store still runs clear, which
        // has nothing to remove.
        if (getUserPrefs().getLong("user_id", 0L) == userId) {
            getUserPrefs().edit { clear() }
        }
    }

    override fun isLogin(): Boolean {
        return getUserPrefs().getLong("user_id", 0L) != 0L
    }

    override fun getEnv(): Int {
        // Env is read from storage unless user_id is stored as -1, and both paths fall back to 2.
        return if (getUserPrefs().getLong("user_id", 0L) != -1L)
            getUserPrefs().getInt("env", 2)
        else 2
    }

    @SuppressLint("UseKtx")
    private fun update(po: UserPO) {
        // A single editor carries all the fields, so they are applied as one batch.
        getUserPrefs().edit()
            .putLong("user_id", po.user_id)
            .putString("token", po.token)
            .putInt("user_type", po.user_type)
            .putLong("vip_expires_time",po.vip_expires_time)
            .putInt("noread", po.noread)
            .putString("nickname", po.nickname)
            .putString("mobile", po.mobile)
            .putInt("ke2_vip", po.ke2_vip)
            .putLong("ke2_expires_time", po.ke2_expires_time)
            .putInt("ke3_vip", po.ke3_vip)
            .putLong("ke3_expires_time",po.ke3_expires_time)
            .putString("avatar",po.avatar)
            .putInt("skill_free_num",po.skill_free_num)
            .putString("uid", po.uid)
            .putString("wx_nickname", po.wx_nickname)
            .putInt("totalCount",po.totalCount)
            .apply()
    }
}
