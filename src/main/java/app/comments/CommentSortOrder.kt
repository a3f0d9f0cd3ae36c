package app.comments

import com.google.firebase.firestore.Query

/**
 * A shared Firestore direction keeps comment queries in the same order; DESCENDING puts the
 * highest field values first.
 */
object CommentSortOrder {

    /**
     * Default sort order for comments.
     */
    val defaultSortOrder = Query.Direction.DESCENDING
}
