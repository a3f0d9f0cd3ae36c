package app.search

import search2.SearchCategory

/**
 * Maps between [SearchCategory] values, their positions and their category names.
 */
interface SearchTypeCatalog {
    /**
     * ALL maps to 0; other types use their own position.
     */
    fun positionOf(searchType: SearchCategory): Int
    fun categoryAt(position: Int): String
    fun count(): Int
}
