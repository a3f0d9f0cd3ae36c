/*
 * Loads the menu items together with the user's sign-in and billing state in one suspending call.
 */
package app.menu.provider

import model.MenuResponse

interface GetMenuListContent {
    suspend fun execute(): MenuResponse
}
