/*
 * Base navigation bar entry whose four properties subclasses may override.
 */
package account

open class NavBarItem(
    open val alias: String,
    open val title: String,
    open val name: String,
    open val showToolbar: Boolean
)
