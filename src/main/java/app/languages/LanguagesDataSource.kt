/*
 * Loads and stores a user's set of content languages by user id.
 */
package app.languages

interface LanguagesDataSource {
    suspend fun fetchContentLanguages(userId: String): Set<String>
    fun saveContentLanguages(userId: String, contentLanguages: Set<String>)
}
