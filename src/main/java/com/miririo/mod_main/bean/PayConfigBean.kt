/*
 * Pairs the alipay and wechat settings, either of which may be null.
 */
package com.miririo.mod_main.bean

import java.io.Serializable

data class PayConfigBean(
    val alipay: PayConfigItemBean?, val wechat: PayConfigItemBean?
) : Serializable
