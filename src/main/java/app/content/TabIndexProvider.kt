package app.content

/**
 * Gives the index of the tab that is selected now (TabNavigator; the main activity reads it as its
 * router to check the matching bottom navigation item).
 */
interface TabIndexProvider {
    val index: Int
}
