/*
 * Declares the local user store's calls; RepositoryManager reads the stored user by passing
 * getUserId() to getUser, and clears it with clear().
 */
package com.miririo.lib_repository.local

import com.miririo.lib_repository.po.UserPO

/**
 * Local store of the signed-in user.
 */
interface ShareUser {
    fun getUser(userId: Long): UserPO
    fun getUserId(): Long
    fun saveLoginUser(user: UserPO)
    fun saveUser(user: UserPO)
    fun getRefreshTokenTime(): Long
    fun clear()
    fun clearUserIfMatch(userId: Long)
    fun isLogin(): Boolean
    fun getEnv(): Int
}
