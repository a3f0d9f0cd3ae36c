/*
 * Describes a Firestore query over subcollection subCollectionId under document raceId, keeping
 * documents whose isHidden equals false, sorted by the sortFeedCriteria field, largest first.
 * execute only builds the Query, and nothing is fetched until a caller reads or listens to it.
 */
package feed.query

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import fenmelio.DataQuery

class ZaldaRexQuery(
    private val collection: CollectionReference,
    private val raceId: String,
    private val subCollectionId: String,
    private val sortFeedCriteria: String,
    private val isObservable: Boolean
) : DataQuery<Query> {

    override fun isObservable(): Boolean = isObservable

    override fun execute(): Query {
        return collection
            .document(raceId)
            .collection(subCollectionId)
            .whereEqualTo("isHidden", false)
            .orderBy(
                sortFeedCriteria,
                Query.Direction.DESCENDING
            )
    }

    companion object
}
