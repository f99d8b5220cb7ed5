package com.evmelin.wallpaper.walls.and.paper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts MainActivity and reads and clicks its Compose screen (and an open dialog) through semantics. */
class Screen {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        idle()
    }

    fun nodes(): List<SemanticsNode> {
        val views = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return views.flatMap(::roots).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    fun texts() = nodes().flatMap(::texts)

    fun click(text: String) {
        nodes().first { text in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets background work (Glide, DataStore, IO) finish and the main looper catch up. */
fun settle(until: () -> Boolean = { false }) {
    repeat(100) {
        idle()
        if (until()) return
        Thread.sleep(20)
    }
}
