/*
 * Exposes the parsed catalogue and two preferences from the app's DataStore: the favorite names
 * and the timer interval. The graph's providers are read once at construction, and writes go
 * through suspend edits that DataStore applies atomically.
 */
package homemodel

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.AndroidViewModel
import com.evmelin.wallpaper.walls.and.paper.WallpaperApp
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import kotlinx.coroutines.flow.map

/** The catalogue and the preferences, from the app's graph. */
@Suppress("UNCHECKED_CAST")
class HomeViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The cast requires the Application to be WallpaperApp.
     */
    private val graph = (app as WallpaperApp).component
    val categories = graph.provider5.get() as List<Categories>
    private val prefs = graph.provider4.get() as DataStore<Preferences>
    /**
     * Each collector gets the current set, which is empty if nothing was ever saved, and then
     * every later change.
     */
    val favorites = prefs.data.map { it[FAVORITES].orEmpty() }

    suspend fun toggleFavorite(name: String) = prefs.edit {
        val names = it[FAVORITES].orEmpty()
        // The read and the write share one edit: {a, b} toggled with b gives {a}, and toggled with
        // c gives {a, b, c}.
        it[FAVORITES] = if (name in names) names - name else names + name
    }

    suspend fun saveInterval(minutes: Long) = prefs.edit { it[INTERVAL] = minutes }

    companion object {
        /**
         * These key names identify the stored values, so renaming one loses what was saved.
         * TimerService also reads INTERVAL.
         */
        val FAVORITES = stringSetPreferencesKey("favorites")
        val INTERVAL = longPreferencesKey("interval")
    }
}
