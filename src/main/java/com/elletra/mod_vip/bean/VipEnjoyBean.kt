/*
 * Serializable holder pairing a day count with a mutable list of VipRightBean entries.
 */
package com.elletra.mod_vip.bean

import java.io.Serializable

data class VipEnjoyBean(var days:Int,var list:MutableList<VipRightBean>): Serializable
