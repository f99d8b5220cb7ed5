/*
 * Supplies the bodies of two composable lambdas: kind 0 composes the home screen, and any other
 * kind renders an image for a measured size. For kind 0, it resolves a HomeViewModel from the
 * nearest ViewModelStoreOwner. It then remembers one callback object per home action, keyed on the
 * NavHostController instance, and passes them with the ui state and drawer state to
 * HomeScreens.HomePage. The other kind builds a Glide RequestBuilder from a factory lambda and
 * hands it, with the model and image settings, to ImageContent.render. Both branches open and
 * close trace events only while tracing is active.
 */
package app.home.handlers

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController

import com.bumptech.glide.RequestBuilder

import groups.ComposerGroups

import homemodel.HomeViewModel

import imageload.ImageContent

import images.ImageSettings
import images.ImageSource

import owners.LocalStoreOwner

import resolvers.ViewModelResolver

import state.HomeUiState

import ui.HomeScreens

/**
 * Body shared by two composable lambdas; the meaning of the stored values depends on [kind].
 */
class HomeComposeLambda(
    val uiState: Any?,
    val drawerState: Any?,
    val host: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * second is always the Composer and third the changed bitmask; first is read only by the image
     * branch, as the IntSize.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1226951806,
                        changed,
                        -1,
                        "com.evmelin.wallpaper.walls.and.paper.feature.home.navigation.homeScreen.<anonymous> (HomeNavigation.kt:46)"
                    )
                }
                // The two groups opened here are closed at the two endReplaceableGroup calls in
                // reverse order; group starts and ends must stay balanced or the composer's slot
                // table is corrupted.
                composer.startReplaceableGroup(1890788296)
                // Composition fails with IllegalStateException when no ViewModelStoreOwner is
                // provided.
                val owner = LocalStoreOwner.current(composer, 0)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactoriesAccess.create(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners without a default factory fall back to empty creation extras.
                val extras =
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val resolved = ViewModelResolver.resolve(HomeViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val viewModel = resolved as HomeViewModel

                composer.startReplaceGroup(2031383648)
                val controller = host as NavHostController
                val changedInstance = composer.changedInstance(controller)
                var firstRemembered = composer.rememberedValue()
                // A new HostAction is built only on first composition (empty slot) or when a
                // different controller instance arrives, so the callback always captures the
                // current controller and is otherwise reused across recompositions.
                if (changedInstance || firstRemembered === Composer.Empty) {
                    firstRemembered = HostAction(controller, 0)
                    composer.updateRememberedValue(firstRemembered)
                }
                val firstHostAction = firstRemembered as () -> Any?
                composer.endReplaceGroup()

                composer.startReplaceGroup(2031388632)
                val changedInstance1 = composer.changedInstance(controller)
                var secondRemembered = composer.rememberedValue()
                if (changedInstance1 || secondRemembered === Composer.Empty) {
                    secondRemembered = HostAction(controller, 1)
                    composer.updateRememberedValue(secondRemembered)
                }
                val secondHostAction = secondRemembered as () -> Any?
                composer.endReplaceGroup()

                composer.startReplaceGroup(2031396963)
                val changedInstance2 = composer.changedInstance(controller)
                var ratingRemembered = composer.rememberedValue()
                if (changedInstance2 || ratingRemembered === Composer.Empty) {
                    ratingRemembered = HomeActionHandler(controller, 0)
                    composer.updateRememberedValue(ratingRemembered)
                }
                val onRatingSelected = ratingRemembered as (Any?) -> Any?
                composer.endReplaceGroup()

                composer.startReplaceGroup(2031514968)
                val changedInstance3 = composer.changedInstance(controller)
                var timerRemembered = composer.rememberedValue()
                if (changedInstance3 || timerRemembered === Composer.Empty) {
                    // The same keyed pattern as above, here for the timer callback; its group
                    // stays open for the SimpleAction below.
                    timerRemembered = ServiceActionHandler(controller, 0)
                    composer.updateRememberedValue(timerRemembered)
                }
                val onTimerChanged = timerRemembered as (Any?, Any?, Any?) -> Any?
                var defaultRemembered = ComposerGroups.nextGroup(composer, 2031386353)
                // SimpleAction captures only a constant, so it is created once when the slot is
                // empty and never replaced; no controller check is needed.
                if (defaultRemembered === Composer.Empty) {
                    defaultRemembered = SimpleAction(0)
                    composer.updateRememberedValue(defaultRemembered)
                }
                val defaultAction = defaultRemembered as () -> Any?
                composer.endReplaceGroup()

                composer.startReplaceGroup(2031405030)
                val changedInstance4 = composer.changedInstance(controller)
                var categoryRemembered = composer.rememberedValue()
                if (changedInstance4 || categoryRemembered === Composer.Empty) {
                    categoryRemembered = HomeActionHandler(controller, 1)
                    composer.updateRememberedValue(categoryRemembered)
                }
                val onCategoryClick = categoryRemembered as (Any?) -> Any?
                composer.endReplaceGroup()

                composer.startReplaceGroup(2031427623)
                val changedInstance5 = composer.changedInstance(controller)
                var navModelRemembered = composer.rememberedValue()
                if (changedInstance5 || navModelRemembered === Composer.Empty) {
                    navModelRemembered = HomeActionHandler(controller, 2)
                    composer.updateRememberedValue(navModelRemembered)
                }
                val onNavModelClick = navModelRemembered as (Any?) -> Any?
                composer.endReplaceGroup()

                val drawer = drawerState as DrawerState
                HomeScreens.HomePage(
                    uiState as HomeUiState,
                    viewModel,
                    drawer,
                    firstHostAction,
                    secondHostAction,
                    onRatingSelected,
                    onTimerChanged,
                    defaultAction,
                    onCategoryClick,
                    onNavModelClick,
                    composer,
                    12582912
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // Image content: uiState supplies the model, host builds the request, drawerState holds the settings.
                val size = first as IntSize
                val composer = second as Composer
                var changed = (third as Number).toInt()
                // When the caller left the size bits unset, they are filled by comparing with the
                // previous value: 4 if the size changed, 2 if not. For example, changed 0 with a
                // new size becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(size)) 4 else 2
                }
                // This skips only when the masked bits are exactly 18 (bit 2 set for an unchanged
                // size, bit 16 set, bit 1 clear) and the composer allows skipping. For example, 18
                // skips, while 20 (size changed) gives 16 after masking and recomposes.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1135138400,
                            changed,
                            -1,
                            "com.skydoves.landscapist.glide.GlideImage.<anonymous>.<anonymous> (GlideImage.kt:168)"
                        )
                    }
                    val source = uiState as () -> Any?
                    val model = source.invoke()
                    val imageSource = ImageSource(model)
                    val builderFactory = host as (Composer, Int) -> Any?
                    val requestBuilder =
                        (builderFactory.invoke(composer, 0) as RequestBuilder<*>).load(source.invoke()) as RequestBuilder<Any>
                    val requestSource = ImageSource(requestBuilder)
                    // Only the bits in 0xe of changed are forwarded, which carry the size
                    // argument's state for render.
                    ImageContent.render(
                        size,
                        imageSource,
                        drawerState as ImageSettings,
                        requestSource,
                        composer,
                        changed and 0xe
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
