/*
 * Provides one shared Moshi instance with Kotlin reflection support, plus helpers that start
 * outside activities for rating, store search, privacy, email and sharing. Each helper calls
 * startActivity directly, so if no app can handle the intent it throws ActivityNotFoundException.
 */
package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Built lazily on first use and then shared, so adapters Moshi caches per instance are reused.
 */
private val sharedMoshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

fun getMoshi(): Moshi = sharedMoshi

/** Each opens one page outside the app. */
object Utils {
    fun rateApp(context: Context) = view(context, "market://details?id=" + context.packageName)

    fun goToStore(context: Context) = view(context, "market://search?q=wallpapers")

    fun openPrivacy(context: Context) = view(context, "https://example.com/privacy")

    /**
     * Uri.encode escapes the package name so that it forms a valid query value.
     */
    fun sendEmail(context: Context) = view(context, "mailto:?subject=" + Uri.encode(context.packageName))

    fun shareApp(context: Context) = context.startActivity(
        Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
    )

    private fun view(context: Context, uri: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
