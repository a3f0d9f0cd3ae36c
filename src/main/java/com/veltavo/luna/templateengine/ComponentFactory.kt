/*
 * Base for factories that build a LunaComponent from a template id, each carrying the id it is
 * registered under in ComponentAbstractFactory; the companion holds string component ids. By
 * default a factory accepts every template id, so a subclass overrides isSupported to narrow the
 * templates it handles.
 */
package com.veltavo.luna.templateengine

abstract class ComponentFactory(val id: String) {

    open fun isSupported(templateId: String): Boolean {
        return true
    }

    abstract fun createComponent(templateId: String): LunaComponent

    companion object {
        const val HEADING = "heading"
        const val HERO = "hero"
        const val PLAYER_ID = "player"
        const val CONTENT_GRID = "content-grid"
        const val CONTENT_HERO = "content-hero"
        const val SCHEDULE = "schedule"
        const val ARTICLE = "article"
        /**
         * Holds the same string as CONTENT_GRID, so the two constants are interchangeable as
         * component ids.
         */
        const val CAROUSEL_ID = "content-grid"
        const val BACKGROUND_HERO = "background-hero"
        const val TAXONOMY_ID = "taxonomy-container"
        const val EPG_CONTAINER = "epg-simulcast"
        const val EPG_CONTENT = "epg-content"
        const val PLAYLIST = "playlist"
        const val PLAYLIST_PLAYER = "playlist-player"
        const val SCHEDULE_CONTENT = "schedule-content"
        const val SCHEDULE_CONTENT_ON_NOW = "schedule-content-on-now"
        const val SCHEDULE_SHOW_EARLIER_CTA = "schedule-show-earlier-cta"
        const val TABBED_PAGE = "tabbed-page"
        const val TABBED_PAGE_TABS_CONTAINER = "tabbed-page-tabs-container"
        const val TABBED_CONTENT = "tabbed-content"
        const val TABBED_COMPONENT = "tabbed-component"
        const val TABBED_COMPONENT_DETAILS = "tabbed-component-details"
    }

}
