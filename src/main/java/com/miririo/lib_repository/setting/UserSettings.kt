package com.miririo.lib_repository.setting

/**
 * Per-user settings; none are stored yet.
 */
interface UserSettings
