/*
 * Holds a navigation bar entry that leads to a class instead of a page, adding an image and a
 * destination to the shared alias, title, name and toolbar flag. Its overridden properties read
 * private backing fields, so the empty values passed to the superclass constructor are never seen
 * through them. Equality, hashing and the text form cover all six values.
 */
package account

import java.lang.Class

class LocalNavBarItem protected constructor() : NavBarItem("", "", "", false) {
    private var alias2: String
    override val alias: String
        get() = alias2
    private var title2: String
    override val title: String
        get() = title2
    private var name2: String
    override val name: String
        get() = name2
    var image: Int
        private set
    var destination: Class<*>?
        private set
    private var showToolbar2: Boolean
    override val showToolbar: Boolean
        get() = showToolbar2
    /**
     * Only another LocalNavBarItem can be equal, so a RemoteNavBarItem with the same alias, title
     * and name never is.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LocalNavBarItem) return false
        val item = o
        if (alias != item.alias) return false
        if (title != item.title) return false
        if (name != item.name) return false
        if (image != item.image) return false
        if (destination != item.destination) return false
        return showToolbar == item.showToolbar
    }

    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image
        // A null destination adds 0 here through Kotlin's nullable hashCode extension.
        result = 31 * result + destination.hashCode()
        result = 31 * result + if (showToolbar) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LocalNavBarItem(alias=$alias, title=$title, name=$name, image=$image, destination=$destination, showToolbar=$showToolbar)"
    }

    init {
        alias2 = ""
        title2 = ""
        name2 = ""
        image = -1
        destination = null
        showToolbar2 = true
    }
}
