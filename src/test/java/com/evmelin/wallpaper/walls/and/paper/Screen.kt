package com.evmelin.wallpaper.walls.and.paper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.HomeUiState

/** Starts MainActivity; reads and clicks its Compose screen (and an open dialog) through semantics. */
class Screen {
    val activity: MainActivity = run {
        AppState.uiState = HomeUiState()
        // AndroidViewModelFactory keeps the first Application that it is given; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun routes() = activity.nav.currentBackStack.value.mapNotNull { it.destination.route }

    fun nodes(merged: Boolean = true): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return listOfNotNull(activity.window.decorView, dialog).flatMap(::roots).map { it.semanticsOwner }
            .flatMap { all(if (merged) it.rootSemanticsNode else it.unmergedRootSemanticsNode) }
    }

    fun texts() = nodes().flatMap(::texts)

    fun click(text: String) {
        settle { text in texts() }
        nodes().first { text in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> listOf()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [until] holds, while background work (Glide, DataStore) goes on. */
fun settle(until: () -> Boolean) {
    repeat(100) {
        idle()
        if (until()) return
        Thread.sleep(10)
    }
}

/**
 * Lets the main looper's pending and delayed work end: Compose's shared UI dispatcher stops for good in this
 * sandbox when a test ends with its work queued, as Robolectric drops that queue between tests.
 */
fun drainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
