/*
 * Declares a suspending lookup that turns a code string into a LinkingResult.
 */
package app.lookup

import linking.LinkingResult

interface CodeResolver {
    suspend fun fetchPage(code: String): LinkingResult
}
