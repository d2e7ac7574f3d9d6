/*
 * Serializable data class holding one user's profile and session fields, each with a default
 * value.
 */
package com.miririo.mod_base.bean

import java.io.Serializable

/**
 * Only user_id and uid are val; the other fields can be reassigned in place.
 */
data class PersonalInfoBean(
    val user_id: Long = 0,
    val uid: String = "",
    var username: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var token: String? = "",
    var mobile: String? = "",
    var user_type: Int = 0,
    var vip_expires_time: Long = 0L,   //到期时间
    var noread: Int = 0,
    var wx_nickname: String = ""
) :
    Serializable
