/*
 * Carries an optional NavigationDirection, null when none is given.
 */
package app.navigation4

import app.navigation2.NavigationDirection

data class PromptUserLogin(val direction: NavigationDirection? = null)
