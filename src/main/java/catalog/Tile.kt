package catalog

/**
 * Tile represents a content tile belonging to a category.
 *
 * @property order Numeric position of the tile
 * @property idCategory Identifier of the category the tile belongs to
 * @property titleKey Key of the tile title
 * @property descriptionKey Key of the tile description
 * @property image Image of the tile
 */
class Tile(
        val order: Int,
        val idCategory: String,
        val titleKey: String,
        val descriptionKey: String,
        val image: String
) {}
