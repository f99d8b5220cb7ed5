/*
 * Context helpers for opening this app's system settings page, showing a toast, checking the
 * storage write permission, finding the hosting ComponentActivity, and a shared preferences
 * DataStore; none of them depend on each other or on call order.
 */
package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The "package" scheme URI carries this app's packageName, so the details screen opens on this app
 * rather than on a list of apps.
 */
fun Context.openAppSettings(){
    startActivity(Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package",packageName,null)
    ))
}

fun Context.showToast(text : String , duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(
        this,
        text,
        duration
    )
        .show()

}

/**
 * Returns true only when WRITE_EXTERNAL_STORAGE is granted to this app; any other result gives
 * false.
 */
fun Context.hasStoragePermission() : Boolean {
    val writePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    val result2 = ContextCompat.checkSelfPermission(this,writePermission)
    val result = ContextCompat.checkSelfPermission(this,writePermission)
    return result == PackageManager.PERMISSION_GRANTED
            && result2 == PackageManager.PERMISSION_GRANTED

}
fun Context.findActivity(): ComponentActivity? {
    var context = this
    // Walks down through baseContext; returns null when the chain ends without reaching a ComponentActivity.
    while (context is ContextWrapper) {
        // For a ContextThemeWrapper around an activity, the first pass fails this check, unwraps
        // to the activity, and the second pass returns it.
        if (context is ComponentActivity) return context
        context = context.baseContext
    }
    // Also reached at once when the starting Context is not a ContextWrapper at all.
    return null
}

// Preferences store; corrupted data is replaced with empty preferences
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    "wallpaper_prefs",
    ReplaceFileCorruptionHandler { _: CorruptionException -> emptyPreferences() },
    { listOf() },
    CoroutineScope(Dispatchers.IO + SupervisorJob())
)
