/*
 * Maps SearchCategory values to positions and names; ALL always maps to position 0, and lookups
 * index values() in declaration order.
 */
package app.search

import search2.SearchCategory

class DefaultSearchTypeCatalog : SearchTypeCatalog {

    override fun positionOf(searchType: SearchCategory): Int {
        if (searchType == SearchCategory.ALL) return 0
        return searchType.position
    }

    override fun categoryAt(position: Int): String {
        // A position outside 0 until count() throws an index exception.
        return SearchCategory.values()[position].category
    }

    override fun count(): Int {
        return SearchCategory.values().size
    }
}
