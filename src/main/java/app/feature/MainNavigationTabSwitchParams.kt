/*
 * Carries a tab index and a recreateRoot flag for a tab switch request.
 */
package app.feature

data class MainNavigationTabSwitchParams(
    val index: Int,
    val recreateRoot: Boolean
)
