/*
 * Draws the app's screens: the home page with its tabs, timer buttons and rating dialog; plain
 * settings and options lists; and the wallpapers screen, which parses its JSON argument and offers
 * favorite and save actions. Screens report choices through the callbacks they are given, except
 * Wallpapers, which hands saves to a ServiceActionHandler. Every image goes through the private
 * Image helper, which sizes the Glide request to its box and draws through HomeComposeLambda.
 */
package ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.home.handlers.*
import com.bumptech.glide.Glide
import com.evmelin.wallpaper.walls.and.paper.core.utils.*
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import homeactions.TimerConfig
import homemodel.HomeViewModel
import images.ImageSettings
import kotlinx.coroutines.*
import state.HomeUiState

object HomeScreens {
    /** The home page, composed with the given composer. */
    @Suppress("UNCHECKED_CAST")
    fun HomePage(
        state: HomeUiState,
        viewModel: HomeViewModel,
        drawer: DrawerState,
        onSettings: () -> Any?,
        onOptions: () -> Any?,
        onRating: (Any?) -> Any?,
        onTimer: (Any?, Any?, Any?) -> Any?,
        onDismissRating: () -> Any?,
        onCategory: (Any?) -> Any?,
        onWallpaper: (Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        // The lambda is called with the given composer, so HomePage is valid only during
        // composition. Popular shows every wallpaper, while Favorite keeps only saved names; that
        // set stays empty until the DataStore flow emits.
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            val favorites by viewModel.favorites.collectAsState(emptySet())
            val wallpapers = viewModel.categories.flatMap { it.items }
            val shown = if (state.tab == TabType.POPULAR) wallpapers else wallpapers.filter { it.name in favorites }
            Column(Modifier.fillMaxSize().padding(8.dp).verticalScroll(rememberScrollState())) {
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    // drawer.open suspends for the animation, so it runs in the remembered scope.
                    Button({ scope.launch { drawer.open() } }) { Text("Menu") }
                    Button({ onSettings() }) { Text("Open settings") }
                    Button({ onOptions() }) { Text("Options") }
                }
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    // Each button saves its interval before calling onTimer(true,
                    // TimerConfig(minutes), null), so the store already holds the new value when
                    // the callback runs.
                    for (minutes in listOf(15L, 60L)) Button({
                        scope.launch {
                            viewModel.saveInterval(minutes)
                            onTimer(true, TimerConfig(minutes), null)
                        }
                    }) { Text("$minutes min") }
                    Button({ onTimer(false, null, null) }) { Text("Stop") }
                }
                // Categories appear only on the Popular tab, above the wallpapers, and a click
                // passes the Categories object itself.
                if (state.tab == TabType.POPULAR) viewModel.categories.forEach { Item(it.name, it.image) { onCategory(it) } }
                // A tap hands over the list from that wallpaper to the end: tapping index 2 of 5
                // passes items 2 to 4, so the next screen starts at the tapped one.
                shown.forEachIndexed { i, wallpaper -> Item(wallpaper.name, wallpaper.image) { onWallpaper(HomeNavModel(shown.drop(i))) } }
            }
            if (state.showRating) AlertDialog(
                onDismissRequest = { onDismissRating() },
                confirmButton = { Row { for (n in 1..5) TextButton({ onRating(n) }) { Text("$n stars") } } },
                title = { Text("Rate this app") },
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Closes the app. */
    fun handleMenuItem(context: Context) {
        // A context with no activity behind it does nothing.
        context.findActivity()?.finish()
    }

    @Composable
    fun Settings(onOption: (Any?) -> Any?) = Column {
        // Each entry passes its SettingOptions value itself to onOption.
        SettingOptions.entries.forEach { Text(it.title, Modifier.padding(12.dp).clickable { onOption(it) }) }
    }

    @Composable
    fun Options(onOption: (Any?) -> Any?) = Column {
        UserOption.entries.forEach {
            Text(it.payload?.let { route -> "Go to $route" } ?: "Stay here", Modifier.padding(12.dp).clickable { onOption(it) })
        }
    }

    /** The wallpapers of a HomeNavModel given as JSON, over a blurred backdrop of the first. */
    @Composable
    fun Wallpapers(json: String, nav: NavHostController) {
        // Parsed once per json string; !! throws when the document is the literal null, and Moshi
        // throws on malformed input.
        val model = remember(json) { getMoshi().adapter(HomeNavModel::class.java).fromJson(json)!! }
        // Inside a NavHost route the nearest owner is the back-stack entry, so this instance lives
        // while the entry is on the stack.
        val viewModel: HomeViewModel = viewModel()
        val favorites by viewModel.favorites.collectAsState(emptySet())
        val scope = rememberCoroutineScope()
        val onSave = remember(nav) { ServiceActionHandler(nav, 1) }
        // Remembered without keys, so the blurred settings are built once for this screen and
        // reused.
        val backdrop = remember { ImageSettings(r3.a_2().also { BlurPluginInitializer(it) }.a) }
        // Only the first item is drawn as the full-size backdrop; an empty list draws none.
        model.items.firstOrNull()?.let { Image(it.image, backdrop, Modifier.fillMaxSize()) }
        Column(Modifier.padding(8.dp).verticalScroll(rememberScrollState())) {
            model.items.forEachIndexed { i, wallpaper ->
                Image(wallpaper.image, ImageSettings(), Modifier.size(160.dp))
                Text(wallpaper.name)
                // Toggles the name in DataStore; the label changes once favorites emits the new
                // set.
                Button({ scope.launch { viewModel.toggleFavorite(wallpaper.name) } }) {
                    Text((if (wallpaper.name in favorites) "Unfavourite " else "Favourite ") + wallpaper.name)
                }
                Button({
                    scope.launch {
                        // submit() without a size loads the asset at full size on IO. runCatching
                        // turns any failure into null, so onSave runs either way.
                        val bitmap = withContext(Dispatchers.IO) {
                            runCatching { glide(nav.context).load(asset(wallpaper.image)).submit().get() }.getOrNull()
                        }
                        // i counts from the tapped wallpaper, not from the catalogue's start,
                        // because HomePage cut the list there.
                        onSave(wallpaper, i, bitmap)
                    }
                }) { Text("Save " + wallpaper.name) }
            }
        }
    }

    @Composable
    private fun Item(name: String, image: String, onClick: () -> Unit) =
        Row(Modifier.padding(4.dp).clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            // A 48 dp box, so Glide is asked for a thumbnail of that pixel size.
            Image(image, ImageSettings(), Modifier.size(48.dp))
            Text(name, Modifier.padding(8.dp))
        }

    /** An image in a box of its own size, drawn through HomeComposeLambda's image kind. */
    @Composable
    private fun Image(image: String, settings: ImageSettings, modifier: Modifier) {
        val context = LocalContext.current
        // BoxWithConstraints exposes the box's pixel limits, which become the Glide target size.
        BoxWithConstraints(modifier) {
            // Keyed on image and settings, so a new image string or settings object rebuilds the
            // drawing object; otherwise it is reused across recompositions.
            val draw = remember(image, settings) {
                HomeComposeLambda({ asset(image) }, settings, { _: Composer, _: Int -> glide(context) }, 1)
            }
            // Called with currentComposer, so the image is composed inside this box.
            draw(IntSize(constraints.maxWidth, constraints.maxHeight), currentComposer, 0)
        }
    }

    /**
     * Glide resolves this path to a file inside the app's assets.
     */
    private fun asset(image: String) = "file:///android_asset/$image"

    /**
     * Uses the application context, so requests follow the application's lifecycle rather than a
     * screen's.
     */
    private fun glide(context: Context) = Glide.with(context.applicationContext).asBitmap()
}
