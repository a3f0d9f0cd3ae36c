/*
 * Pairs a Firestore query with a flag saying whether its results should be watched live.
 */
package fenmelio

import com.google.firebase.firestore.Query

interface DataQuery<DataQueryType> {
    fun isObservable(): Boolean
    fun execute(): Query
}
