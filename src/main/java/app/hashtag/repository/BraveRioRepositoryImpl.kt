/*
 * Implements HashtagRepository by passing calls to BraveRioDatasource, scoped to the user the
 * AuthStateProvider reports at the moment each method is called. A signed-out state gives a failed
 * Result for follow, unfollow and follow-status calls, and an empty list for the followed-list
 * flow. Suspend writes switch to the injected dispatcher, which defaults to Dispatchers.IO,
 * through withContext. Flows are moved with flowOn. Datasource DTOs become BraveRio values either
 * through BraveRioMapper or through inline mapping.
 */
package app.hashtag.repository

import app.auth.datasource.AuthStateProvider
import app.auth.state.AuthState
import app.feed.mapper3.BraveRioMapper
import app.follow.datasource.BraveRioDatasource
import follow.BraveRio
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import social.follow.HashtagRepository

class BraveRioRepositoryImpl(
    private val hashtagDatasource: BraveRioDatasource,
    private val firebaseAuthDataSource: AuthStateProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : HashtagRepository {

    /**
     * Checks if a user is the current authenticated user
     * @param userId The user id to check
     * @return True if userId matches the current authenticated user, false otherwise
     */
    private fun isCurrentUser(userId: String): Boolean {
        return when (val authState = firebaseAuthDataSource.currentUser()) {
            is AuthState.SignedInUser -> userId == authState.user.uid
            is AuthState.SignedOut -> false
        }
    }

    /**
     * Auth is read once, when this is called and not when the flow is collected, so the returned
     * flow keeps the user it started with. Signed-out callers get a single failure emission.
     */
    override fun isHashtagFollowed(hashtagName: String): Flow<Result<Boolean>> {
        return when (val authState = firebaseAuthDataSource.currentUser()) {
            is AuthState.SignedInUser -> {
                hashtagDatasource.observeBraveRioStatus(authState.user.uid, hashtagName)
                    .flowOn(dispatcher)
            }
            is AuthState.SignedOut -> {
                kotlinx.coroutines.flow.flowOf(Result.failure(Exception("No user")))
            }
        }
    }

    override suspend fun followHashtag(
        hashtagId: String,
        hashtagName: String
    ): Result<Unit> = withContext(dispatcher) {
        // withContext runs both the auth check and the datasource call on the dispatcher.
        // Signed-out callers get a failure without the datasource being touched.
        when (val authState = firebaseAuthDataSource.currentUser()) {
            is AuthState.SignedInUser -> {
                hashtagDatasource.followHashtag(authState.user.uid, hashtagId, hashtagName)
            }
            is AuthState.SignedOut -> {
                Result.failure(Exception("No user"))
            }
        }
    }

    /**
     * This is not wrapped in withContext, so it runs in the caller's context. The flag tells the
     * datasource whether userId is the signed-in user, and it is false whenever nobody is signed
     * in.
     */
    override suspend fun fetchUserFollows(userId: String): Result<List<BraveRio>> {
        val isCurrentUser = isCurrentUser(userId)
        // A success is mapped through a new BraveRioMapper. Any failure becomes a new Exception
        // with no message, so the datasource's own error is not passed on.
        return hashtagDatasource.getHashtagsUserIsFollowing(userId, isCurrentUser)
            .fold(
                onSuccess = { dto ->
                    val hashtags = BraveRioMapper().mapHashtags(dto)
                    Result.success(hashtags)
                },
                onFailure = {
                    Result.failure(Exception())
                }
            )
    }


    override fun observeFollowedUsers(): Flow<List<BraveRio>> {
        return when (val authState = firebaseAuthDataSource.currentUser()) {
            is AuthState.SignedInUser -> {
                // flowOn sits before map, so only the datasource flow moves to the dispatcher and
                // the DTO mapping runs in the collector's context. For example, a DTO with _id "k"
                // and name "K" becomes BraveRio(name = "k", displayName = "K").
                hashtagDatasource.observeCurrentUsersFollowing(authState.user.uid)
                    .flowOn(dispatcher)
                    .map { dtos ->
                        dtos.map { dto ->
                            BraveRio(
                                name = dto._id,
                                displayName = dto.name
                            )
                        }
                    }
            }

            is AuthState.SignedOut -> {
                // Signed-out users get one empty list rather than a failure, unlike the other
                // members.
                kotlinx.coroutines.flow.flowOf(emptyList())
            }
        }
    }

    override suspend fun unfollowHashtag(hashtagId: String): Result<Unit> =
        withContext(dispatcher) {
            // This follows the same pattern as followHashtag: the auth check and the datasource
            // call run on the dispatcher, and signed-out callers get a failure.
            when (val authState = firebaseAuthDataSource.currentUser()) {
                is AuthState.SignedInUser -> {
                    hashtagDatasource.unFollowHashtag(authState.user.uid, hashtagId)
                }

                is AuthState.SignedOut -> {
                    Result.failure(Exception("No user"))
                }
            }
        }
}
