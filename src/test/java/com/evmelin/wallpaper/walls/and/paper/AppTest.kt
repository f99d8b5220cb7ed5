/*
 * Drives MainActivity under Robolectric and checks the app's screens, ads, timer, saving and the
 * helper classes they rest on. Each test gets a fresh Screen, which resets shared state, launches
 * the activity, and finds and clicks Compose nodes by their text. After a click or a direct
 * handler call, a test either idles the main looper or uses settle to pump it until background
 * work shows the expected text, toast, route or started intent. The top-level helpers idle, field
 * and settle are shared with Screen. field reaches private members of the app and of the libraries
 * through reflection.
 */
package com.evmelin.wallpaper.walls.and.paper

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.*
import android.content.pm.PackageInfo
import android.graphics.*
import android.os.*
import android.provider.Settings
import android.view.*
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.*
import androidx.compose.ui.semantics.*
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.*
import app.dispatch.DispatchRunnable
import app.home.handlers.*
import com.evmelin.wallpaper.walls.and.paper.core.utils.*
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.*
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import di.*
import executor.SerialRunner
import homemodel.HomeViewModel
import java.io.File
import java.time.Duration
import java.util.Date
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import state.HomeUiState
import viewmodel.ListViewModel

/** The app's jobs, run from MainActivity, and the parts that they rest on. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit builds a new AppTest for each test, so every test launches its own activity here.
     */
    private val screen = Screen()
    private val activity = screen.activity
    private val app by lazy { shadowOf(activity.application) }
    private val graph by lazy { (activity.application as WallpaperApp).component }
    /**
     * A getter, so each access asks Environment again instead of keeping one directory.
     */
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /**
     * Robolectric removes the intent it returns, so each call sees the next started activity, and
     * null once none is left.
     */
    private fun started() = app.nextStartedActivity

    /**
     * Gives null until some toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsTheCatalogueWithItsImages() {
        // The unmerged tree keeps the image as its own node with its own size and bounds; in the
        // merged tree its description can fold into a clickable parent.
        fun image() = screen.nodes(merged = false).firstOrNull {
            it.config.getOrElse(SemanticsProperties.ContentDescription) { listOf() } == listOf("file:///android_asset/blue.png")
        }
        // The image loads on background threads, so the looper is pumped until the node appears.
        settle { image() != null }
        println("Home screen: " + screen.texts())
        val decor = activity.window.decorView
        // Drawing the decor view gives real pixels only under NATIVE graphics mode. The PNG is
        // written only so the screen can be looked at; nothing reads it back.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(screen.texts().containsAll(listOf("Warm", "Cool", "Links", "Red", "Green")))
        assertEquals(IntSize(48, 48), image()!!.size)
        val center = image()!!.boundsInWindow.center
        // The pixel at the image's centre must have the asset's own colour, which shows that the
        // asset was drawn where its node says.
        assertEquals(Color.rgb(30, 60, 220), bitmap.getPixel(center.x.toInt(), center.y.toInt()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun blurSoftensTheEdges() {
        val plain = activity.assets.open("red.png").use(BitmapFactory::decodeStream)
        // BlurPluginInitializer adds its plugin to the builder's list, and single() also checks
        // that it added exactly one.
        val blurred = r3.a_2().also { BlurPluginInitializer(it) }.a.single().transform(plain)
        fun green(image: Bitmap, x: Int) = Color.green(image.getPixel(x, 32))
        // The source has a green value of 255 near the left edge and 30 at the centre. A blur
        // averages across that boundary, so afterwards both samples must lie strictly between the
        // two values.
        assertEquals(listOf(255, 30), listOf(green(plain, 2), green(plain, 32)))
        assertTrue(green(blurred, 2) in 31..254 && green(blurred, 32) in 31..254)
    }

    @Test
    fun rating() {
        // The dialog flag lives in the shared AppState, so it is raised again before each rating.
        AppState.toggleRatingDialog(true)
        screen.click("5 stars")
        assertEquals("market://details?id=" + activity.packageName, started().dataString)
        assertFalse(AppState.uiState.showRating)
        AppState.toggleRatingDialog(true)
        screen.click("2 stars")
        assertEquals("Thanks for your rating", toast())
        AppState.toggleRatingDialog(true)
        // Dismisses the dialog without a rating; showRating must end up false.
        SimpleAction(0)()
        assertFalse(AppState.uiState.showRating)
    }

    @Test
    fun categoryOpensItsFirstTwoWallpapersAfterTheInterstitial() {
        screen.click("Links")
        // This label only shows a section on home and does not navigate.
        assertEquals(listOf("home"), screen.routes())
        screen.click("Warm")
        settle { "Save Orange" in screen.texts() && "Cool" !in screen.texts() }
        // NavDestination.route is the route pattern, so the list holds the template and not the
        // filled-in argument.
        assertEquals(listOf("home", "wallpapers/{json}"), screen.routes())
        assertFalse("Save Yellow" in screen.texts())
    }

    @Test
    fun wallpaperOpensAndFavouritesFollowTheTabs() {
        screen.click("Blue")
        screen.click("Favourite Green")
        settle { "Unfavourite Green" in screen.texts() && "Warm" !in screen.texts() }
        assertEquals(listOf("home", "wallpapers/{json}"), screen.routes())
        // Back to home so that the tab buttons can be found.
        activity.nav.popBackStack()
        screen.click("Favourites")
        assertEquals(TabType.FAVORITE, AppState.uiState.tab)
        // The Favourites tab must leave only the wallpaper marked as a favourite above.
        settle { "Warm" !in screen.texts() }
        assertTrue("Green" in screen.texts() && "Blue" !in screen.texts())
        screen.click("Popular")
        assertTrue("Blue" in screen.texts())
    }

    @Test
    fun settings() {
        screen.click("Settings")
        screen.click("Settings")
        assertEquals(listOf("home", "settings"), screen.routes())
        screen.click("Privacy policy")
        assertEquals("https://example.com/privacy", started().dataString)
        // Tapping this entry must start no activity, so the queue of started activities stays
        // empty.
        screen.click("Version 1.0")
        assertNull(started())
        screen.click("Share the app")
        assertEquals(Intent.ACTION_SEND, started().action)
        screen.click("Write to us")
        assertEquals("mailto", started().data!!.scheme)
        screen.click("Ad consent")
        // The consent form appears as the latest AlertDialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun drawerMenu() {
        screen.click("More apps")
        assertEquals("market://search?q=wallpapers", started().dataString)
        screen.click("Rate us")
        assertTrue(AppState.uiState.showRating)
        HomeActionHandler(activity.nav, 6)(0)
        screen.click("Exit")
        // Exit finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageButtonsAndUserOptions() {
        screen.click("Open settings")
        assertEquals(listOf("home", "settings"), screen.routes())
        activity.nav.popBackStack()
        screen.click("Options")
        // The dialog's cancel button leaves the options route on the back stack.
        screen.click("Stay here")
        assertEquals(listOf("home", "options"), screen.routes())
        screen.click("Go to settings")
        assertEquals(listOf("home", "settings"), screen.routes())
    }

    @Test
    fun timerChangesTheWallpaperEachIntervalUntilStopped() {
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        // Advances the main looper's clock and returns the current system wallpaper. A new
        // wallpaper is a new Bitmap object, so assertSame means unchanged and assertNotSame means
        // changed.
        fun after(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
            .let { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) }
        // Waits for the choice's confirmation toast, counted in total, before time is advanced.
        fun choose(label: String, toasts: Int) = screen.click(label).also { settle { ShadowToast.shownToastCount() == toasts } }
        choose("15 min", 1)
        assertEquals(TimerService::class.java.name, app.nextStartedService.component!!.className)
        assertEquals("Auto-change timer set", toast())
        // Robolectric only records startService, so the service is created by hand to run its
        // timer.
        Robolectric.buildService(TimerService::class.java).create()
        // At 15 minutes, each 15-minute step changes the wallpaper.
        assertNotSame(after(15), after(15))
        choose("60 min", 2)
        val chosen = after(0)
        // At 60 minutes, the first 30 minutes leave it unchanged and the next 30 change it.
        assertSame(chosen, after(30))
        assertNotSame(chosen, after(30))
        screen.click("Stop")
        // Stop clears the static instance, and 120 minutes then pass with no change.
        assertNull(TimerService.instance)
        val stopped = after(0)
        assertSame(stopped, after(120))
        // A recreated service changes the wallpaper after 60 minutes but not after 30, which
        // matches the last chosen interval.
        Robolectric.buildService(TimerService::class.java).create()
        assertSame(stopped, after(30))
        assertNotSame(stopped, after(30))
        // Stops the timer so the static instance does not reach the next test.
        TimerService.instance!!.stop()
    }

    @Test
    fun saveWritesTheWallpaper() {
        app.grantPermissions(WRITE_EXTERNAL_STORAGE)
        screen.click("Red")
        screen.click("Save Red")
        settle { toast() != null }
        assertEquals("Saved Red_0.png", toast())
        // The file is written to the public Pictures directory, named as the toast says.
        assertTrue(File(pictures, "Red_0.png").length() > 0)
    }

    @Test
    fun saveWithoutPermissionOrBitmap() {
        screen.click("Red")
        screen.click("Save Red")
        // Without the storage permission, saving opens the app's details settings.
        settle { app.peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
        app.grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The response points to an image that does not exist, so the handler has no bitmap. It
        // must toast and must not write a file.
        ServiceActionHandler(activity.nav, 1)(WallpapersResponse("Gone", "none.png"), 0, null)
        settle { toast() != null }
        assertEquals("No image to save", toast())
        assertFalse(File(pictures, "Gone_0.png").exists())
    }

    @Test
    fun appOpenAdShowsOnceThenOnEachReturn() {
        // The manager is a process-wide singleton, so its cached ad and its shown flag are reset
        // before counting.
        val manager = AppOpenAdManager.instance
        field(manager, "appOpenAd").set(manager, null)
        manager.adShowed = false
        // Logs build up across the test, so the count is compared with the value taken before
        // launch.
        fun shown() = idle().let { ShadowLog.getLogsForTag("AppOpenAdManager").count { it.msg == "onAdShowedFullScreenContent." } }
        val before = shown()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(before + 1, shown())
        assertTrue(manager.isAdAvailable() && !manager.isShowingAd && manager.appOpenAdShownTime > 0)
        // Pausing, stopping and restarting imitate a return to the app, which must show the ad
        // again.
        controller.pause().stop().restart().start()
        assertEquals(before + 2, shown())
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun appOpenAdRefusalsAndFailures() {
        val manager = AppOpenAdManager().apply { adShowed = true }
        // Builds the private inner callbacks reflectively. The first declared constructor takes
        // the manager and the activity.
        fun callback(name: String) = Class.forName(AppOpenAdManager::class.java.name + "$" + name)
            .declaredConstructors[0].apply { isAccessible = true }.newInstance(manager, activity)
        // While an ad is showing, showAdIfAvailable must not start a load.
        manager.isShowingAd = true
        manager.showAdIfAvailable(activity)
        assertFalse(manager.isLoadingAd)
        manager.isShowingAd = false
        manager.loadAd(activity)
        idle()
        assertTrue(manager.isAdAvailable())
        // Moving loadTime four hours back makes the loaded ad count as expired.
        field(manager, "loadTime").setLong(manager, Date().time - 4 * 3_600_000)
        assertFalse(manager.isAdAvailable())
        val content = callback("AppOpenAdContentCallback") as FullScreenContentCallback
        content.onAdFailedToShowFullScreenContent(AdError("no"))
        assertFalse(manager.isLoadingAd)
        // A show failure starts a new load only once the WebView package is installed; before
        // that, isLoadingAd stays false.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        content.onAdFailedToShowFullScreenContent(AdError("no"))
        assertTrue(manager.isLoadingAd)
        (callback("AppOpenAdLoadCallback") as AdLoadCallback<*>).onAdFailedToLoad(LoadAdError("no"))
        // A failed load clears the loading flag.
        assertFalse(manager.isLoadingAd)
    }

    @Test
    fun interstitialRunsTheActionOnceClosed() {
        var runs = 0
        // With an Activity, the action waits until the interstitial has been dismissed, which the
        // ad stub posts to the looper.
        AdsLoader.showInter(activity) { runs++ }
        assertEquals(0, runs)
        idle()
        assertEquals(1, runs)
        // With a context that is not an Activity, the action runs at once.
        AdsLoader.showInter(activity.application) { runs++ }
        assertEquals(2, runs)
    }

    @Test
    fun graphMemoisesItsProviders() {
        assertSame(graph.provider0.get(), graph.provider0.get())
        assertSame(activity.activityComponent.provider.get(), activity.activityComponent.provider.get())
        val plain = InstanceProvider()
        // Unlike the graph's providers, InstanceProvider builds a new object on each get.
        assertNotSame(plain.get(), plain.get())
        // This provider must throw an AssertionError when it is asked.
        assertThrows(AssertionError::class.java) { graph.provider11.get() }
    }

    @Test
    fun homeViewModelComesThroughTheGraph() {
        val store = activity.nav.getBackStackEntry("home").viewModelStore
        // The home entry's store must hold exactly one HomeViewModel.
        val model = store.keys().map { store[it] }.filterIsInstance<HomeViewModel>().single()
        // The view model must hold the graph's own categories instance.
        assertSame(graph.provider5.get(), model.categories)
    }

    @Test
    fun suspendCallReturnsTheResumedValue() {
        var result: Any? = null
        val owner = SuspendCallOwner()
        // SuspendCallOwner.resume is given the continuation and must suspend; the result stays
        // null until owner.pending is resumed by hand.
        val call: suspend () -> Any? = { suspendCoroutineUninterceptedOrReturn { SuspendCallOwner.resume(owner, it) } }
        call.startCoroutine(Continuation(EmptyCoroutineContext) { result = it.getOrNull() })
        assertNull(result)
        owner.pending.resumeWith(Result.success("value"))
        assertEquals("value", result)
    }

    @Test
    fun edgeToEdgeFollowsTheFlag() {
        val bars = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        assertTrue(bars.isAppearanceLightStatusBars)
        // With its flag true, the applier turns the light status bars off.
        EdgeToEdgeApplier(activity, activity.window.decorView, true)()
        assertFalse(bars.isAppearanceLightStatusBars)
    }

    @Test
    fun dispatchHandsOnFontBackJobAndRollouts() {
        var font: Typeface? = null
        // The first argument chooses the job: 0 passes the typeface to the font callback, 1 links
        // the back dispatcher to the activity, 2 finishes the job, and 3 stores the rollouts.
        DispatchRunnable(0, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {
                font = typeface
            }

            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.SERIF).run()
        assertSame(Typeface.SERIF, font)
        val back = OnBackPressedDispatcher()
        DispatchRunnable(1, activity, back).run()
        assertSame(activity.onBackInvokedDispatcher, field(back, "invokedDispatcher").get(back))
        val job = Robolectric.buildService(JobInfoSchedulerService::class.java).get()
        DispatchRunnable(2, job, null).run()
        assertTrue(shadowOf(job).isJobFinished)
        val metadata = UserMetadata()
        DispatchRunnable(3, metadata, listOf("rollout")).run()
        assertEquals(listOf("rollout"), metadata.rollouts)
        // Job 3 casts its target, so a String fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { DispatchRunnable(3, "x", null).run() }
    }

    @Test
    fun dispatchResumesTheContinuation() {
        var resumed = false
        CoroutineScope(Dispatchers.Main).launch {
            // Job 5 resumes the continuation through the given dispatcher; idle then runs the rest
            // of the coroutine.
            suspendCancellableCoroutine<Unit> { DispatchRunnable(5, it, Dispatchers.Main).run() }
            resumed = true
        }
        idle()
        assertTrue(resumed)
    }

    @Test
    fun serialRunnerRunsInOrderPastAThrow() {
        val queue = ArrayDeque<Runnable>()
        val runner = SerialRunner(queue::add)
        val ran = mutableListOf<Int>()
        runner.execute { ran += 1 }
        runner.execute { throw IllegalStateException() }
        runner.execute { ran += 3 }
        // The runner hands the executor one task at a time, so three execute calls leave a single
        // queued runnable.
        assertEquals(1, queue.size)
        // The throwing task still lets the next one be queued; runCatching only keeps the loop
        // going.
        while (queue.isNotEmpty()) runCatching { queue.removeFirst().run() }
        DispatchRunnable(9, Runnable { ran += 9 }, runner).run()
        assertEquals(listOf(1, 3, 9), ran)
    }

    @Test
    fun listViewModelClearsOnlyWhenEmpty() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ListViewModel.factory)[ListViewModel::class.java]
        // With e set, clearing the store resets e to false.
        model.entries.e = true
        store.clear()
        assertFalse(model.entries.e)
        val full = ViewModelProvider(store, ListViewModel.factory)[ListViewModel::class.java]
        full.entries.i = arrayOf("stored")
        full.entries.j = 1
        // With a stored String and a count of 1, clearing casts that entry and throws
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { store.clear() }
    }

    @Test
    fun findActivityWalksWrappers() {
        assertSame(activity, ContextWrapper(activity).findActivity())
        // The Application wraps no activity, so the walk ends with null.
        assertNull(activity.application.findActivity())
    }
}

/** Starts MainActivity; reads and clicks its Compose screen (and an open dialog) through semantics. */
class Screen {
    val activity: MainActivity = run {
        // AppState outlives each test, so its UI state is reset before launch.
        AppState.uiState = HomeUiState()
        // Robolectric drops the main looper's queue between tests, which strands Compose's shared UI
        // dispatcher with work that it takes to be posted: run that work.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        (field(ui, "dispatchCallback").get(ui) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        // AndroidViewModelFactory keeps the first Application that it is given; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // setup() creates, starts, resumes and shows the activity; idle lets the first composition
        // finish.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Back stack routes from the root, as route patterns.
     */
    fun routes() = activity.nav.currentBackStack.value.mapNotNull { it.destination.route }

    fun nodes(merged: Boolean = true): List<SemanticsNode> {
        // A dialog that is showing has its own window, so its nodes are searched as well.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return listOfNotNull(activity.window.decorView, dialog).flatMap(::roots).map { it.semanticsOwner }
            .flatMap { all(if (merged) it.rootSemanticsNode else it.unmergedRootSemanticsNode) }
    }

    fun texts() = nodes().flatMap(::texts)

    fun click(text: String) {
        // click waits up to about a second for the text. It then calls the OnClick action of the
        // first node whose own texts include it, which fails if that node is not clickable.
        settle { text in texts() }
        nodes().first { text in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Text is a list of AnnotatedString, and a node without it gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> listOf()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * getDeclaredField searches only the runtime class itself, not its superclasses.
 */
fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

/** Runs the main looper until [until] holds, while background work (Glide, DataStore) goes on. */
fun settle(until: () -> Boolean) {
    // 100 rounds with a 10 ms sleep each wait about a second. If the condition never holds, the
    // function returns quietly and the test's next assertion reports the failure.
    repeat(100) {
        idle()
        if (until()) return
        Thread.sleep(10)
    }
}
