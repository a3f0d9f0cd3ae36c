/*
 * Links each known page's unique ID string to the page name used in journey logs.
 */
package app.analytics.pages

enum class PageId(private val uniqueID: String, val pageName: String) {
    FILM_GALLERY_PAGE("176876132500641697119629975942150181462", "film_gallery_page"),
    FILM_DETAIL_PAGE("29724473390600711843185402948227652742", "film_page");

    companion object {
        /**
         * Compares the string exactly against each entry's ID; null or any other value gives null.
         */
        fun fromUniqueId(idPage: String?): PageId? {
            return when (idPage) {
                FILM_GALLERY_PAGE.uniqueID -> FILM_GALLERY_PAGE
                FILM_DETAIL_PAGE.uniqueID -> FILM_DETAIL_PAGE
                else -> null
            }
        }
    }
}
