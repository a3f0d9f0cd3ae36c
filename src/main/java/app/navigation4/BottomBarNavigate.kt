/*
 * Carries a bottom-bar destination id plus the user's id and anonymous flag.
 */
package app.navigation4

data class BottomBarNavigate(
        val navId: Int,
val userId: String,
val isAnonymous: Boolean)
