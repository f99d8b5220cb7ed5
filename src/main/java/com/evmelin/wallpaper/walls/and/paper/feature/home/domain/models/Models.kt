package com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models

/** One wallpaper; image is a file in assets. */
data class WallpapersResponse(val name: String, val image: String)

/** A category of the catalogue; one with a redirect links elsewhere and opens nothing here. */
data class Categories(
    val name: String,
    val image: String,
    val redirect: String? = null,
    val items: List<WallpapersResponse> = emptyList(),
)

/** What the wallpapers screen shows, handed to it as JSON. */
data class HomeNavModel(var items: List<WallpapersResponse>)
