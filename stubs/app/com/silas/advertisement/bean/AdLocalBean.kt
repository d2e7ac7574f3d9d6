// Stand-in for the ad SDK com.silas.advertisement (an ad service, not served): the slot codes of one
// ad position, one per ad platform.
package com.silas.advertisement.bean

data class AdLocalBean(
    val gromoreCode: String,
    val csjCode: String,
    val ksCode: String,
    val ylhCode: String,
    val jhCode: String
)
