package com.miririo.mod_main.bean

import java.io.Serializable

/**
 * 筛选bean
 */
data class FilterBean(
    val id:Int,
    val typeName:String,
    var isSelect:Boolean, // 是否选中
    var minSize:Long? = null, //最小值
    var maxSize:Long? = null, //最大值
    var startTime:Long? = null,//开始时间
    var endTime:Long? = null,//结束时间
):Serializable
