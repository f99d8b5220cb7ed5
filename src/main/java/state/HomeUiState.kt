package state

import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType

/** What the home page shows: the rating dialog, and which tab. */
data class HomeUiState(val showRating: Boolean = false, val tab: TabType = TabType.POPULAR)
