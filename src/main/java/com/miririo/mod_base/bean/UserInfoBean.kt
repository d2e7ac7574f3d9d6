/*
 * Serializable wrapper that holds a single PersonalInfoBean in a field named user.
 */
package com.miririo.mod_base.bean

import java.io.Serializable

data class UserInfoBean(
    val user: PersonalInfoBean
) : Serializable
