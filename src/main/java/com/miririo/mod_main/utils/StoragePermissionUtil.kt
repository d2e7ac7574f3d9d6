/*
 * Gets the storage access a scan needs and runs a callback once access is present. One shared
 * instance keeps two result launchers and the pending callback. registerLaunchers must run on an
 * activity before requestStoragePermission is called. The request stores the callback and opens
 * either the all-files settings screen (API 30 and up) or the read and write permission dialog.
 * Both results go through one handler, which checks access again and runs the callback only if it
 * is now held.
 */
package com.miririo.mod_main.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Storage access for scanning: all-files access from Android 11 on, the read and write permissions
 * before. The launchers must be registered while the activity is created.
 */
class StoragePermissionUtil private constructor() {
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var onGranted: (() -> Unit)? = null

    fun registerLaunchers(activity: ComponentActivity) {
        // The result itself is ignored and access is checked again. So returning from settings, or
        // denying one of the two permissions, runs the callback only if access is really held.
        val onResult = { _: Any -> if (hasStoragePermission(activity)) onGranted?.invoke() }
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)
        settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)
    }

    companion object {
        val instance by lazy { StoragePermissionUtil() }

        fun hasStoragePermission(activity: Activity): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                // Below API 30 both permissions must be granted; one alone counts as no access.
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).all {
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                }
            }

        /** Asks for access; [onGranted] runs once it is given. */
        fun requestStoragePermission(activity: Activity, onGranted: () -> Unit) {
            // A new request replaces any callback still waiting.
            instance.onGranted = onGranted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // If registerLaunchers was never called, the launcher is null and nothing is
                // requested.
                instance.settingsLauncher?.launch(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            } else {
                instance.permissionLauncher?.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
    }
}
