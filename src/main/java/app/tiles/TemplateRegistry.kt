/*
 * Maps template identifiers to tile styles and recognises the list template.
 */
package app.tiles

object TemplateRegistry {
    /**
     * Builds a new map on each call, and its keys are case-sensitive.
     */
    fun getTemplateTypes(): Map<String, CollectionTileStyle> {
        return mapOf(
            "large" to CollectionTileStyle.LARGE_INFO,
            "medium" to CollectionTileStyle.MEDIUM_INFO,
            "small-landscape-info-playback" to CollectionTileStyle.SMALL_PLAYBACK,
            "continue-watching" to CollectionTileStyle.CONTINUE_TO_WATCH,
            "race-tv-basic" to CollectionTileStyle.RACE_TV_BASIC_INFO,
            "list" to CollectionTileStyle.LIST,
            "basic" to CollectionTileStyle.BASIC_INFO,
            "extra-large" to CollectionTileStyle.EXTRA_LARGE,
            "shortcut" to CollectionTileStyle.SHORTCUTS,
        )
    }

    fun isListTemplate(templateId: String): Boolean {
        // Ignores case, unlike the map keys: "LIST" returns true here but finds no style in
        // getTemplateTypes.
        return templateId.equals("list", true)
    }
}
