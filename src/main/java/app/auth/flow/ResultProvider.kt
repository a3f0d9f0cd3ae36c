/*
 * Declares a contract for anything that exposes a Navigator through a read-only property.
 */
package app.auth.flow

import app.navigation.Navigator

interface ResultProvider {
    val navigator: Navigator
}
