/*
 * Reads editorial blog posts from a Firestore collection and turns each document's EditorialDTO
 * into a BlogPost through the injected converter. The lookup by id suspends on the Firestore task.
 * The latest-post lookup blocks the calling thread while it waits for the query. Both methods
 * report outcomes as Result values instead of throwing. The latest-post query goes through
 * fetchDocuments, which can fall back to the local cache.
 */
package app.watch.data

import app.blog.BlogPost
import app.common.Converter
import app.error4.GenericContentException
import app.time.TimestampConverter
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.cytario.tourmalet.domain.watch.data.model.dto.EditorialDTO
import java.time.ZonedDateTime
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.tasks.await
import logging.Logger

class EditorialDataSourceImpl(
    private val validator: Converter<EditorialDTO, BlogPost>,
    private val blogPostCollection: CollectionReference
) : EditorialDataSource {

    override suspend fun getEditorialBlogPost(blogPostId: String): Result<BlogPost> {
        return try {
            val documentReference =
                blogPostCollection
                    .document(blogPostId)
            val documentSnapshot =
                documentReference
                    .get()
                    .await()
            // toObject returns null when the document does not exist, so the converter decides
            // that case, and any exception it throws becomes a failure.
            Result.success(
                validator.convert(
                    documentSnapshot.toObject(
                        EditorialDTO::class.java
                    )
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun getLatestBlogPost(preferredLanguage: String): Result<BlogPost> {
        // The same instant serves as the query's upper bound on published and as the reference for
        // the expiry check.
        val now = Timestamp.now()
        // Sorts newest first, keeps only posts already published and in the requested language,
        // and fetches just one. Because of limit(1), only the newest post is checked for expiry,
        // and an older post that has not expired is never considered.
        val query =
            blogPostCollection
                .orderBy(
                    "published",
                    Query.Direction.DESCENDING
                )
                .whereLessThanOrEqualTo(
                    "published",
                    now
                )
                .whereEqualTo(
                    "language",
                    preferredLanguage
                )
                .limit(1)
        // Errors from the wait, such as an execution failure or an interruption, become a failure
        // result. A server timeout is handled inside fetchDocuments.
        val latestPublishedPosts = try {
            fetchDocuments(query)
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // An empty result gives the same GenericContentException as an expired post, so callers
        // cannot tell the two cases apart.
        if (latestPublishedPosts.isEmpty()) {
            return Result.failure(GenericContentException())
        }
        // A document that fails conversion is logged and dropped rather than failing the call.
        // With a single document, this leaves an empty list and leads to the failure below.
        val listOfBlogPosts = latestPublishedPosts.mapNotNull {
            try {
                validator.convert(
                    it.toObject(
                        EditorialDTO::class.java
                    )
                )
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        // The query timestamp is converted so it can be compared with the ZonedDateTime expiry of
        // each post.
        val dateTime = TimestampConverter(
            now
        )
            .zonedDateTime
        // Expiry must be strictly after now, and a post without an expiry never qualifies. For
        // example, with now at 09:59, an expiry of 10:00 passes, while an expiry equal to now
        // fails.
        val latestPost = listOfBlogPosts.find {
            it.expiry?.isAfter(
                dateTime
            ) == true
        }
        return if (latestPost != null) {
            Result.success(
                latestPost
            )
        } else {
            Result.failure(
                GenericContentException(

                )
            )
        }
    }

    // Waits up to ten seconds for the server, then falls back to the local cache
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun fetchDocuments(query: Query): MutableList<DocumentSnapshot> {
        // The first wait is bounded at 10000 ms. The cache read that follows has no time limit.
        return try {
            Tasks
                .await(query.get(), 10000, TimeUnit.MILLISECONDS)
                .documents
        } catch (e: TimeoutException) {
            Tasks
                .await(query.get(Source.CACHE))
                .documents
        }
    }

    /**
     * Defined on a nullable receiver so that a missing value counts as not after, and the check
     * returns false instead of throwing.
     */
    private fun ZonedDateTime?.isAfter(dateTime: ZonedDateTime) = this != null && this > dateTime
}
