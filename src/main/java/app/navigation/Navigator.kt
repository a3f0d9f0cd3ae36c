package app.navigation

/**
 * Navigation abstraction that carries out a [NavDirection].
 */
interface Navigator {
    /**
     * Because NavDirection is sealed, implementations can cover every destination exhaustively.
     */
    fun navigate(direction: NavDirection)
}
