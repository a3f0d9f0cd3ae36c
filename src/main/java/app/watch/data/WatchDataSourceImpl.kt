/*
 * Loads race and video data from two Firestore collections and a Sonic HTTP API. One-shot lookups
 * return kotlin.Result, and live race lists come back as a Flow of the app's Result. Each one-shot
 * call switches to the injected dispatcher, queries Firestore or Sonic, maps the first matching
 * document through WatchValidator or MetaDataMapper, and turns exceptions into failures.
 * observeRaceVideos builds a filtered, ordered query on the races collection and streams listener
 * snapshots until the collector cancels. HTTP 403 and 404 failures from Sonic are checked through
 * Gson-parsed error bodies so that geo-blocking is reported as its own exception.
 */
package app.watch.data

import app.details.Race
import app.error4.ContentNotFoundException
import app.error4.GeoBlockedException
import app.error4.GenericContentException
import app.error4.UrlNotFoundException
import logging.Logger
import app.platform.isNotNull
import app.result.Result
import app.link.DynamicLink.GoToRaceLink as ResultError
import sonic.api.SonicApi
import app.watch.mapper.MetaDataMapper
import app.watch.validation.WatchValidator
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import com.cytario.tourmalet.base.data.model.ErrorResponse
import com.cytario.tourmalet.base.model.VideoDTO
import com.cytario.tourmalet.domain.watch.data.model.api.MetaDataApi
import com.cytario.tourmalet.domain.watch.data.model.dto.WatchDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

class WatchDataSourceImpl constructor(
    private val racesCollection: CollectionReference,
    private val sonicMetadataCollection: CollectionReference,
    private val validator: WatchValidator,
    private val dispatcher: CoroutineDispatcher,
    private val sonicApi: SonicApi,
) : RaceVideoDataSource {

    /**
     * Convenience constructor for callers that don't supply a dispatcher; the suspend lookups then
     * run on Dispatchers.IO.
     */
    constructor(
        racesCollection: CollectionReference,
        sonicMetadataCollection: CollectionReference,
        validator: WatchValidator,

        sonicApi: SonicApi,
    ) : this(
        racesCollection = racesCollection,
        sonicMetadataCollection = sonicMetadataCollection,
        validator = validator,

        dispatcher = Dispatchers.IO,
        sonicApi = sonicApi,
    )

    /**
     * Fixed at true, so observeRaceVideos always adds the isHidden == false filter and nothing
     * outside the class can change that.
     */
    private val excludeHidden: Boolean = true

    /**
     * Asks Sonic for the video with its taxonomyNodes included and picks the canonical /videos
     * URL; a response without an included list becomes UrlNotFoundException. If included exists
     * but no item matches, first throws NoSuchElementException, which the catch returns unchanged
     * as the failure.
     */
    override suspend fun getVideoUrl(videoId: String): kotlin.Result<String> = withContext(dispatcher) {
        try {
            val response = sonicApi.getVideo(
                videoId = videoId,
                include = "taxonomyNodes",
            )

            Logger.d("response: $response")

            findVideoUrl(response = response)?.let {
                return@withContext kotlin.Result.success(it)
            }
            return@withContext kotlin.Result.failure(UrlNotFoundException())
        } catch (e: Exception) {
            // Only an HttpException can count as geo-blocked; any other exception casts to null
            // and is passed through. Example: a 403 whose body lists code access.denied.geoblocked
            // yields GeoBlockedException, while a 403 with an unrelated error yields the
            // HttpException itself.
            if (isGeoBlocked(e as? HttpException)) {
                return@withContext kotlin.Result.failure(GeoBlockedException())
            } else {
                Logger.d("exception: $e")
                return@withContext kotlin.Result.failure(e)
            }
        }
    }

    override suspend fun getVideoDetails(videoId: String): kotlin.Result<ResultError> =
        withContext(dispatcher) {
            try {
                // Matches on the sonicID field; if several metadata documents share the ID, only
                // the first one returned is mapped.
                val result = sonicMetadataCollection.whereEqualTo("sonicID", videoId).get().await()
                if (result.isNotNull() && !result.isEmpty) {
                    val data = result.first().toObject(MetaDataApi::class.java)
                    kotlin.Result.success(MetaDataMapper.map(data))
                } else {
                    kotlin.Result.failure(ContentNotFoundException())
                }
            } catch (e: Exception) {
                // Firestore, deserialization and mapper errors all come back as the failure
                // instead of propagating to the caller.
                kotlin.Result.failure(e)
            }
        }

    override suspend fun getVideoMetadata(videoId: String): kotlin.Result<Race> =
        withContext(dispatcher) {

            try {
                /**
                 * Two types of [videoId]s:
                 * 1) Video IDs from Sonic
                 * 2) [Race] IDs from Firebase
                 *
                 * First we search for videos in [videoIDs] (array contains)
                 * then we search for videos by [_id]
                 */
                val response =
                    getVideoFromSonicVideoId(videoId) ?: getVideoFromFirebaseId(videoId)

                // Null means neither lookup found a document; validator.toRace may still throw,
                // and the catch below turns that into a failure.
                if (response != null) {
                    kotlin.Result.success(validator.toRace(response))
                } else {
                    kotlin.Result.failure(GenericContentException())
                }

            } catch (e: Exception) {
                kotlin.Result.failure(e)
            }
        }

    override fun observeRaceVideos(
        raceType: String,
        ascending: Boolean,
        limit: Long,
    ): Flow<Result<List<Race>>> {

        // Captured when observeRaceVideos is called, not when the flow is collected, whereas the
        // 60-day bound is computed at collection; a flow collected long after it was created
        // therefore mixes two different reference times.
        val now = Timestamp.now()
        return callbackFlow {
            var cursor =
                racesCollection.orderBy(
                    "schedule.start",
                    if (ascending) Query.Direction.ASCENDING else Query.Direction.DESCENDING
                )

            if (excludeHidden) {
                cursor = cursor.whereEqualTo("isHidden", false)
            }

            // An empty raceType skips the tag filter, so every race in the date window is
            // included.
            if (raceType != "") {
                cursor = cursor.whereArrayContains("tags", raceType)
            }

            // Ascending lists upcoming races in [now, now + 60 days); descending lists past races
            // in (now - 60 days, now), newest first, with schedule.start used for both ordering
            // and range.
            cursor = if (ascending) {
                cursor
                    .whereGreaterThanOrEqualTo("schedule.start", now)
                    .whereLessThan("schedule.start", dateDaysFromNow(60))
            } else {
                cursor
                    .whereLessThan("schedule.start", now)
                    .whereGreaterThan("schedule.start", dateDaysFromNow(-60))
            }

            // Zero or a negative limit means no limit is applied.
            if (limit > 0) {
                cursor = cursor.limit(limit)
            }
            // Each snapshot is handled in a coroutine launched in the producer scope, so sending
            // and cancelling happen there rather than inside the callback itself.
            val subscription = cursor.addSnapshotListener { snapshot, error ->
                launch {
                    when {
                        // A listener error or a missing snapshot ends the flow after emitting one
                        // Result.Error.
                        error != null -> {
                            trySend(Result.Error(error))
                            cancel()
                        }
                        snapshot == null -> {
                            trySend(Result.Error(GenericContentException()))
                            cancel()
                        }
                        else -> snapshot.documents.let { documentSnapshots ->
                            val videos = arrayListOf<Race>()
                            // Documents that fail to convert or validate are logged and counted
                            // instead of ending the flow. Example: 10 documents with 2 bad ones
                            // emit 8 races and errorCount = 2.
                            var errorCount = 0

                            try {
                                documentSnapshots.forEach { documentSnapshot ->
                                    if (documentSnapshot.exists()) {
                                        // Failures are caught per document and counted so that
                                        // clients can tell whether items were missed.
                                        try {
                                            videos += validator.toRace(
                                                documentSnapshot.toObject(WatchDTO::class.java)
                                            )
                                        } catch (e: Exception) {
                                            Logger.e(e)
                                            errorCount += 1
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                trySend(Result.Error(e))
                                cancel()
                            }
                            // isCachedResponse tells the collector whether Firestore served this
                            // snapshot from its local cache rather than the server.
                            trySend(
                                Result.Success(
                                    result = videos.toList(),
                                    isCachedResponse = snapshot.metadata.isFromCache,
                                    errorCount = errorCount,
                                )
                            )
                        }
                    }
                }
            }
            // Runs when the collector stops or the flow is cancelled above, and detaches the
            // Firestore listener so it stops receiving updates.
            awaitClose { subscription.remove() }
        }
    }

    /**
     * Shifts the current local date-time by plusDays in the system time zone and converts it to a
     * Firestore Timestamp; negative values go backwards, so -60 gives the moment 60 days ago.
     */
    private fun dateDaysFromNow(plusDays: Long): Timestamp =
        Timestamp(
            Date(
                LocalDateTime.now().plusDays(plusDays)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            )
        )

    /**
     * Chooses the first included item flagged canonical whose URL contains /videos and returns its
     * URL; a null response or a null included list gives null.
     */
    private fun findVideoUrl(response: VideoDTO?): String? {
        if (response?.included == null) {
            return null
        }
        val item =
            response.included!!.first { it.attributes?.canonical == true && it.attributes?.url?.contains("/videos") == true }
        return item.attributes?.url

    }

    /**
     * Fallback lookup that treats videoId as the race document's _id field; only the first match
     * is returned.
     */
    private suspend fun getVideoFromFirebaseId(videoId: String): WatchDTO? {
        return racesCollection.whereEqualTo("_id", videoId).get().await().let { snapshot ->
            if (snapshot.isNotNull() && !snapshot.isEmpty) {
                snapshot.first().toObject(WatchDTO::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Primary lookup that treats videoId as a Sonic video ID listed in broadcastMeta.videoIDs; if
     * several races list the same ID, only the first is used.
     */
    private suspend fun getVideoFromSonicVideoId(videoId: String): WatchDTO? {
        return racesCollection.whereArrayContains("broadcastMeta.videoIDs", videoId).get()
            .await()
            .let { snapshot ->
                if (snapshot.isNotNull() && !snapshot.isEmpty) {
                    snapshot.first().toObject(WatchDTO::class.java)
                } else {
                    null
                }
            }
    }

    // check if there is a HTTP response error that has a reason that states it blocked access to the content based on region
    private fun isGeoBlocked(httpException: HttpException?): Boolean {

        // check if this is a geo blocked HTTP response code
        val geoBlockedCodes = listOf(
            403,
            404,
        )
        // 404 is a candidate too, so a plain not-found counts as geo-blocked only when its body
        // says so.
        if (httpException == null || !geoBlockedCodes.contains(httpException.code())) {
            return false
        }

        // check if this is a geo blocked error response body
        val errorResponse =
            parseErrorResponse(response = httpException?.response()?.errorBody())
                ?: return false

        // A body with a null errors list is not geo-blocked; otherwise a single matching entry is
        // enough.
        errorResponse.errors?.let { errors ->
            return errors.filter {
                it.code == "access.denied.geoblocked" || it.detail.contains(
                    "reasonCode=9"
                )
            }.isNotEmpty()
        } ?: return false
    }

    // rebuild the error response object
    private fun parseErrorResponse(response: ResponseBody?): ErrorResponse? {
        // A null body yields null, which the caller treats as not geo-blocked. A parse failure (a
        // body that is not JSON) is logged and yields null too.
        return try {
            response?.let { nonNullResponse ->
                Gson().fromJson(
                    nonNullResponse.charStream(),
                    ErrorResponse::class.java
                )
            }

        } catch (ex: Exception) {
            Logger.e(ex)
            null
        }
    }
}
