/*
 * Reads and writes the understoodLanguages list inside each user's profile document, which is
 * addressed by the user id.
 */
package app.languages

import com.google.firebase.firestore.CollectionReference
import com.cytario.teide.authentication.data.model.FireStoreProfileDTO
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal class LanguagesDataSourceImpl(
    private val profilesCollection: CollectionReference
) : LanguagesDataSource {

    /**
     * Any failure, including a profile with no settings or no language list, is logged and
     * replaced by the default Settings languages; toSet then drops duplicate entries.
     */
    override suspend fun fetchContentLanguages(userId: String) = try {
        val document = profilesCollection.document(userId).get().await()
        document.toObject(FireStoreProfileDTO::class.java)?.settings?.understoodLanguages
            ?: throw NoSuchElementException("Error reading the list of content languages from profile")
    } catch (e: Exception) {
        Timber.e(e)
        FireStoreProfileDTO.Settings().understoodLanguages
    }.toSet()

    override fun saveContentLanguages(userId: String, contentLanguages: Set<String>) {
        try {
            // Only the nested field is written, passed as a list because Firestore stores arrays
            // as lists; the update task is not awaited, so the catch covers only errors raised
            // while issuing it.
            profilesCollection.document(userId)
                .update("settings.understoodLanguages", contentLanguages.toList())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
