/*
 * Describes a navigation bar entry that points at a page URL, carrying an image reference string
 * and a flag for refreshing when login changes. LunaPreferences stores these items and lists them
 * ahead of local ones. Equality, hashing and the text form cover all seven values.
 */
package account

class RemoteNavBarItem(
    alias: String,
    title: String,
    name: String,
    val image: String,
    val destinationPageUrl: String,
    showToolbar: Boolean = true,
    var forceRefreshOnLoginChange: Boolean = false
) : NavBarItem(
    alias,
    title,
    name,
    showToolbar
) {


    /**
     * Each constructor value also goes to the superclass, but these overrides keep their own
     * copies and the getters read them.
     */
    override val alias: String = alias
    override val title: String = title
    override val name: String = name
    override val showToolbar: Boolean = showToolbar
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RemoteNavBarItem) return false
        val item = o
        if (alias != item.alias) return false
        if (title != item.title) return false
        if (name != item.name) return false
        if (image != item.image) return false
        if (destinationPageUrl != item.destinationPageUrl) return false
        // forceRefreshOnLoginChange is mutable, so whether two items are equal can change after
        // they are created.
        return if (showToolbar != item.showToolbar) false else forceRefreshOnLoginChange == item.forceRefreshOnLoginChange
    }

    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + destinationPageUrl.hashCode()
        result = 31 * result + if (showToolbar) 1 else 0
        result = 31 * result + if (forceRefreshOnLoginChange) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RemoteNavBarItem(alias=$alias, title=$title, name=$name, image=$image, " +
                "destinationPageUrl=$destinationPageUrl, showToolbar=$showToolbar, forceRefreshOnLoginChange=$forceRefreshOnLoginChange)"
    }
}
