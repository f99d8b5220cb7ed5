package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Opens this app's system details page through a "package:<packageName>" URI.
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

fun Context.hasStoragePermission() : Boolean {
    val writePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    // Both checks query WRITE_EXTERNAL_STORAGE, so this returns true only when that permission is
    // granted.
    val result2 = H.d_2 .checkSelfPermission(this,writePermission)
    val result = H.d_2 .checkSelfPermission(this,writePermission)
    return result == PackageManager.PERMISSION_GRANTED
            && result2 == PackageManager.PERMISSION_GRANTED

}
fun Context.findActivity(): c.o_2? {
    var context = this
    // Walks down through baseContext; returns null when the chain ends without reaching a c.o_2.
    while (context is ContextWrapper) {
        if (context is c.o_2) return context
        context = context.baseContext
    }
    return null
}

// Preferences store; corrupted data is replaced with empty preferences
val Context.dataStore: W.h_2 by Z.d_2(
    "wallpaper_prefs",
    X.a_2 { _: CorruptionException -> a0.b_2(true) },
    Z.a_2.e,
    CoroutineScope(Dispatchers.IO + SupervisorJob())
)
