package app.tiles.model

import app.tiles.CollectionTileStyle

/** How a content grid tile lays out its items: a grid, or a single horizontal row. */
enum class LayoutType { Grid, HorizontalLinearLayout }

/**
 * What a ContentGridView is built with: its tiles' style, the alias of the page holding it
 * ("my-list" shows the empty my-list state) and its layout.
 */
data class ContentGridArguments(
    val type: CollectionTileStyle,
    val holdingPageAlias: String,
    val layoutType: LayoutType,
)
