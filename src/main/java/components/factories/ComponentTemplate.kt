/*
 * Holds the template name strings that the factories in this package pass to the ComponentFactory
 * base constructor, one constant per template.
 */
package components.factories

enum class ComponentTemplate(val templateName: String) {
    CONTENT_GRID("content-grid"),
    HERO_GALLERY("hero-gallery"),
    HERO_STANDALONE("hero-standalone"),
    SUBSCRIPTION("subscription-placeholder"),
    RACE_DIRECTORY("race-directory-placeholder"),
    DAILY_NEWS_COMPONENT("editorial-content-placeholder"),
    GEO_RESTRICTED_COMPONENT("geo-restricted-placeholder"),
    WHAT_CAN_I_WATCH_BANNER_COMPONENT("what-can-i-watch-banner-placeholder")
}
