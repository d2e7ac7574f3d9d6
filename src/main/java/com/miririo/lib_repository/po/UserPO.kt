/*
 * Mutable record of the signed-in user, read by UserCenter for its login and VIP checks. Every
 * field has a non-null default except nickname.
 */
package com.miririo.lib_repository.po

import com.miririo.lib_repository.keep.KeepClass

@KeepClass
class UserPO {
    // 认证Token
    var token: String = ""

    // 用户Id
    var user_id: Long = 0

    var uid: String = ""

    //用户手机号
    var mobile: String = ""
    var nickname: String? = ""
    var avatar: String = ""

    // 未读数量
    var noread = 0

    /**
     * isVip treats 0 as never VIP and 2 as always VIP. Any other value depends on
     * vip_expires_time.
     */
    var user_type: Int = 0
    var skill_free_num = 10
    /**
     * Seconds, since isVip multiplies it by 1000 before comparing it with the current time in
     * milliseconds.
     */
    var vip_expires_time: Long = 0
    var ke2_vip = 0
    var ke2_expires_time: Long = 0
    var ke3_vip = 0
    var ke3_expires_time: Long = 0

    // 微信昵称
    var wx_nickname: String = ""
    var totalCount: Int =0
}
