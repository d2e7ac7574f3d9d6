package com.elletra.mod_vip.bean

import java.io.Serializable

/** One VIP right listed in VipEnjoyBean; the app reads none of its fields yet. */
class VipRightBean : Serializable
