/*
 * Keeps the home page's UI state in one Compose state holder. Each update copies HomeUiState with
 * one field changed, so readers of uiState recompose.
 */
package com.evmelin.wallpaper.walls.and.paper.core.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import state.HomeUiState

enum class TabType { POPULAR, FAVORITE }

/** The settings screen's entries, handled by position. */
enum class SettingOptions(val title: String) {
    PRIVACY("Privacy policy"),
    VERSION("Version 1.0"),
    SHARE("Share the app"),
    EMAIL("Write to us"),
    CONSENT("Ad consent"),
}

/** App-wide state that the home page reads. */
object AppState {
    /**
     * HomeUiState is immutable, so only reassignment here notifies Compose.
     */
    var uiState by mutableStateOf(HomeUiState())

    fun toggleRatingDialog(show: Boolean) {
        uiState = uiState.copy(showRating = show)
    }

    fun updateTabType(tab: TabType) {
        uiState = uiState.copy(tab = tab)
    }
}
