package app.dispatch

import androidx.core.content.res.ResourcesCompat

/** Receives a font once it is loaded (kind 0 of DispatchRunnable). */
typealias FontRetrievalCallback = ResourcesCompat.FontCallback
