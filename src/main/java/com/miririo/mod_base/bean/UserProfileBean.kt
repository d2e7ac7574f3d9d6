package com.miririo.mod_base.bean

import java.io.Serializable

/** The user's detailed profile; the app reads none of its fields yet. */
class UserProfileBean : Serializable
