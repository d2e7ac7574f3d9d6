/*
 * Holds one process-wide store of local data, reached through the companion's instance after init.
 * Calls go down a fixed chain: RepositoryManager to DataSource to LocalDataSource to
 * LocalUserRepository, which wraps the ShareUser store and the AppSettings implementation. Each
 * layer builds the next in its constructor, so everything is created once, when init runs.
 */
package com.miririo.lib_repository

import android.content.Context
import com.miririo.lib_repository.local.ShareUser
import com.miririo.lib_repository.local.impl.AppSettingsImpl
import com.miririo.lib_repository.local.impl.ShareUserImpl
import com.miririo.lib_repository.po.UserPO
import com.miririo.lib_repository.setting.AppSettings
import com.miririo.lib_repository.setting.UserSettings

/**
 * Entry to the app's stored data. [init] must run first, from the Application.
 */
class RepositoryManager private constructor(context: Context) {
    private val dataSource = DataSource(context)

    fun getDataSource() = dataSource

    fun clearUser() = dataSource.getLocal().localUserRepository.clearUser()

    fun saveUserInfo(userPO: UserPO) = dataSource.getLocal().localUserRepository.saveUserInfo(userPO)

    class DataSource(context: Context) {
        private val local = LocalDataSource(context)

        fun getLocal() = local
    }

    class LocalDataSource(context: Context) {
        val localUserRepository = LocalUserRepository(context)
    }

    class LocalUserRepository(context: Context) {
        private val shareUser: ShareUser = ShareUserImpl(context)
        val appSettings: AppSettings = AppSettingsImpl(context)
        val userSettings: UserSettings = object : UserSettings {}

        /** The stored user, or an empty UserPO when nobody is signed in. */
        val userInfo: UserPO
            get() = shareUser.getUser(shareUser.getUserId())

        fun saveUserInfo(userPO: UserPO) = shareUser.saveUser(userPO)

        fun clearUser() = shareUser.clear()
    }

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException; only init sets it.
         */
        lateinit var instance: RepositoryManager
            private set

        fun init(context: Context) {
            // The application context is kept, so the stores never hold an activity; calling init
            // again replaces every store.
            instance = RepositoryManager(context.applicationContext)
        }
    }
}
