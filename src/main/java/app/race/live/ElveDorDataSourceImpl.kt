/*
 * Turns a Firestore snapshot listener into a Flow that emits the _id of the newest visible race
 * scheduled before this object was created, if that race has a live broadcast. A race must list
 * the device language, the saved language or English. Each snapshot is filtered on the client and
 * sent as a Result. A listener error sends a failure and closes the flow. Collecting registers the
 * listener, and ending collection removes it.
 */
package app.race.live

import app.ui2.getLanguageCode
import app.locale3.LocaleSource
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class ElveDorDataSourceImpl(
    private val racesCollection: CollectionReference,
    private val languagePreferences: LocaleSource
) : ElveDorDataSource {

    /**
     * These are the field paths and values used by the query; the dotted names reach into nested
     * map fields.
     */
    companion object {
        const val listenerField = "isHidden"
        const val listenerMustBeFalse = false
        const val languagesField = "broadcastMeta.languages"
        const val orderByField = "schedule.start"
        private const val query_limit_1 = 1L
    }

    /**
     * This is captured once per instance, so races starting later never match, however long the
     * listener stays open.
     */
    private val createdAt = Timestamp.now()

    override fun observeFirstElveDorCollection(): Flow<Result<String>> = callbackFlow {
        // Firestore needs the first orderBy to be on the inequality field. With a limit of 1, only
        // the latest start before createdAt is returned.
        val listener = racesCollection
            .whereEqualTo(listenerField, listenerMustBeFalse)
            .whereLessThan(orderByField, createdAt)
            .whereArrayContainsAny(
                languagesField,
                listOf(
                    Locale.getDefault().getLanguageCode(),
                    languagePreferences.getSavedLanguage(language = "en"),
                    "en"
                )
            )
            .orderBy(orderByField, Query.Direction.DESCENDING)
            .limit(query_limit_1)
            .addSnapshotListener { snapshot, ex ->
                launch {
                    // After the failure is sent, closing the channel ends the flow.
                    ex?.run {
                        trySend(Result.failure(ex))
                        this@callbackFlow.close()
                        return@launch
                    }

                    // No live document yields null, sent as an empty id, which the repository
                    // reads as no live race.
                    try {
                        // At most one document reaches the filter. If it has no live broadcast, or
                        // the snapshot is empty, the id is null.
                        val broadcasts =
                            filterLiveBroadcasts(snapshot)?.firstOrNull()?.get("_id", String::class.java)
                        trySend(Result.success(broadcasts.orEmpty()))
                    } catch (e: Exception) {
                        trySend(Result.failure(e))
                    }
                }
            }

        awaitClose {
            listener.remove()
        }
    }

    /**
     * A null snapshot returns null, which is sent as no live race.
     */
    private fun filterLiveBroadcasts(querySnapshot: QuerySnapshot?) = querySnapshot?.documents
        ?.filter { documentSnapshot ->
            val broadcasts = documentSnapshot.get("broadcasts") as List<Any>
            // A document passes when any broadcast map has a type equal to live, ignoring case,
            // such as LIVE. A missing or non-list broadcasts field throws, and the caller's catch
            // sends that as a failure.
            broadcasts.filter { broadcast ->
                ((broadcast as Map<String, Any>)["type"] as? String)?.lowercase() == "live"
            }.isNotEmpty()
        }
}
