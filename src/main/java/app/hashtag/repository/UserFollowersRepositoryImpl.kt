/*
 * Keeps a user's following list and a list of suggested profiles in two shared state flows, and
 * offers follow, unfollow and observe operations over them. refresh must run first. It stores the
 * current user id in the shared StringBuilder and streams that user's following list from the
 * datasource into followingHotFlow. It then loads suggestions from remote config and collects the
 * following list to prune and flag those suggestions. follow and unfollow change followingHotFlow
 * at once, emit success, then write to the datasource, undoing the change if the write throws.
 */
package app.hashtag.repository

import app.feed.mapper3.SuggestedProfilesMapper
import app.follow.datasource.UserFollowerDatasource
import com.cytario.tourmalet.feed.follow.data.model.UserFollowerDTO
import config.remote.RemoteConfigParser
import follow.SuggestedProfilesToFollow
import follow.UserFollower
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import perf.PerfTracer
import social.follow.FollowRepository

/**
 * The current user id and both state flows are injected, so other holders of the same objects see
 * the changes made here. getFollowers compares against that id to choose between the hot flow and
 * an upstream read.
 */
class UserFollowersRepositoryImpl(
    private val dataSource: UserFollowerDatasource,
    private val suggestedProfilesToFollowMapper: SuggestedProfilesMapper,
    private val remoteConfigMapper: RemoteConfigParser,
    private val followingCurrentUserId: StringBuilder,
    private val followingHotFlow: MutableStateFlow<List<UserFollower>>,
    private val suggestedProfilesHotFlow: MutableStateFlow<SuggestedProfilesToFollow?>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FollowRepository {

    // Prunes the suggestions once, then keeps their follow flags in sync with the following list.
    private inner class FollowingListCollector(
        private val removedOnce: Ref.BooleanRef,
    ) : FlowCollector<List<UserFollower>> {
        /**
         * Called for each following list the hot flow emits while the suggestions job started by
         * refresh is collecting.
         */
        override suspend fun emit(value: List<UserFollower>) {
            onFollowingListEmitted(value)
        }

        private fun onFollowingListEmitted(list: List<UserFollower>) {
            // removedOnce belongs to one refresh call, so pruning runs at most once per refresh,
            // and only after suggestions exist. For example, following [a] with suggestions [a, c]
            // leaves [c] with c unflagged on the first emission.
            if (!removedOnce.element && suggestedProfilesHotFlow.value != null) {
                removedOnce.element = true
                removeFollowedFromSuggestions(list)
            }
            // Runs on every emission after pruning, so it reads the pruned value; a null
            // suggestions value stays null.
            suggestedProfilesHotFlow.value = markFollowedSuggestions(suggestedProfilesHotFlow.value)
        }
    }

    private val userFollowerMapper = app.feed.mapper3.UserFollowerMapper()

    /**
     * Handle to the collection that copies upstream lists into followingHotFlow; it is replaced on
     * each refresh.
     */
    private var upstreamJob: Job? = null
    /**
     * Handle to the coroutine that loads suggestions and keeps them in sync; it is also replaced
     * on each refresh.
     */
    private var suggestionsJob: Job? = null

    /**
     * Passes whether userId equals the stored current user id, so the datasource can tell the own
     * profile apart from others.
     */
    override fun getFollowing(userId: String): Flow<List<UserFollower>> {
        // The trace covers building the cold flow only; collection happens later and is not
        // measured, as in the other traced methods.
        val tr = PerfTracer.startTrace("RE_observeFollowers")
        val out =
            FollowersFlow(
                dataSource.observeFollowers(userId, userId == getCurrentUserId()).flowOn(dispatcher),
                userFollowerMapper,
            )
        tr.stop()
        return out
    }

    override fun follow(userToFollow: UserFollower): Flow<Result<Unit>> {
        val tr = PerfTracer.startTrace("RE_followUser")
        val out: Flow<Result<Unit>> =
            flow {
                // The user is appended to followingHotFlow before the datasource is called. A null
                // result means the id is blank or already listed, and nothing is written.
                val added = addFollowerIfAbsent(userToFollow)
                if (added == null) {
                    emit(Result.failure(IllegalStateException("User already followed")))
                    return@flow
                }
                // Success is emitted before the write, so a failed write gives a collector success
                // and then failure. For example, following [a], follow b gives [a, b], then [a]
                // again if addFollower throws.
                emit(Result.success(Unit))
                try {
                    dataSource.addFollower(userFollowerMapper.toFollowerDTO(userToFollow))
                } catch (e: Exception) {
                    Logger.e(e)
                    // Rolls back by id, removing every entry with that id.
                    removeFollowingById(added.id)
                    emit(Result.failure(e))
                }
            }
        tr.stop()
        return out
    }

    override fun unfollow(userToUnfollowId: String): Flow<Result<Unit>> {
        val tr = PerfTracer.startTrace("RE_unFollowUser")
        val out: Flow<Result<Unit>> =
            flow {
                // The local list changes first; null means no entry with that id was present, so
                // the datasource is not called.
                val removed = removeFollowingById(userToUnfollowId)
                if (removed == null) {
                    emit(Result.failure(IllegalStateException("User not followed")))
                    return@flow
                }
                emit(Result.success(Unit))
                try {
                    dataSource.unfollowUser(userToUnfollowId)
                } catch (e: Exception) {
                    Logger.e(e)
                    // Puts the removed entry back at the end of the list rather than at its old
                    // position, and only if its id is still absent.
                    addFollowerIfAbsent(removed)
                    emit(Result.failure(e))
                }
            }
        tr.stop()
        return out
    }

    /**
     * Null values are filtered out, so collectors wait until suggestions have been stored. The
     * StateFlow view replays the latest value to each new collector.
     */
    override fun observeFollowCounts(): Flow<SuggestedProfilesToFollow> {
        val tr = PerfTracer.startTrace("RE_observeSuggestedProfiles")
        val out = suggestedProfilesHotFlow.asStateFlow().filterNotNull()
        tr.stop()
        return out
    }

    override fun refresh(userId: String, startingScope: CoroutineScope) {
        val tr = PerfTracer.startTrace("RE_startObservingFollowing")
        setCurrentUserId(userId)
        // Cancelling the previous collection keeps a single upstream writer of followingHotFlow
        // per repository.
        upstreamJob?.cancel()
        // Completed by the first upstream list, and later complete calls do nothing. If the
        // upstream never emits, the suggestions job waits until it is cancelled.
        val firstList = CompletableDeferred<Unit>()
        upstreamJob = getUpstreamFollowingFlow(userId, isMyProfile = true)
            .onEach {
                followingHotFlow.value = it
                firstList.complete(Unit)
            }
            .launchIn(startingScope)
        // A fresh flag per refresh, so each new refresh prunes again.
        val removedOnce = Ref.BooleanRef()
        suggestionsJob?.cancel()
        suggestionsJob = startingScope.launch {
            fetchSuggestedProfilesUpstream()
            // The current user id was just set to userId, so this returns followingHotFlow.
            // Waiting for the first upstream list means the value it replays on collection is
            // that list. Suggestions are fetched first so they are non-null when it arrives.
            firstList.await()
            getFollowers(userId).collect(FollowingListCollector(removedOnce))
        }
        tr.stop()
    }

    /**
     * With current id "me", getFollowers("x") reads upstream. getFollowers("me"), or any id while
     * the current id is blank, returns the shared hot flow.
     */
    override fun getFollowers(userId: String): Flow<List<UserFollower>> {
        val tr = PerfTracer.startTrace("RE_observeFollowing")
        val out =
            if (getCurrentUserId() != userId &&
                getCurrentUserId().isNotBlank()
            ) {
                // Each collection opens a new datasource subscription and leaves followingHotFlow
                // untouched.
                getUpstreamFollowingFlow(userId, isMyProfile = false)
            } else {
                followingHotFlow
            }
        tr.stop()
        return out
    }

    /**
     * Returns the added entry, or null for a blank id or an id already in the list.
     */
    private fun addFollowerIfAbsent(userFollower: UserFollower): UserFollower? {
        if (userFollower.id.isBlank()) return null
        if (followingHotFlow.value.any { it.id == userFollower.id }) return null
        // Assigning a new list makes the StateFlow emit; appending keeps the existing order.
        followingHotFlow.value = followingHotFlow.value + userFollower
        return userFollower
    }

    /**
     * Drops suggestions whose firebaseId is in the given list or equals the current user id. Does
     * nothing while suggestions are null.
     */
    private fun removeFollowedFromSuggestions(list: List<UserFollower>) {
        suggestedProfilesHotFlow.value?.let { suggested ->
            suggestedProfilesHotFlow.value =
                suggested.copy(
                    users =
                        suggested.users.filter { candSuggested ->
                            !list.any { it.id == candSuggested.firebaseId } &&
                                candSuggested.firebaseId != getCurrentUserId()
                        },
                )
        }
    }

    private fun getCurrentUserId(): String = followingCurrentUserId.toString()

    private fun getUpstreamFollowingFlow(userId: String, isMyProfile: Boolean): Flow<List<UserFollower>> {
        val tr = PerfTracer.startTrace("RE_getUpstreamColdFlowFollowing")
        val out =
            FollowingColdFlow(
                dataSource.observeFollowing(userId, isMyProfile).flowOn(dispatcher),
                userFollowerMapper,
            )
        tr.stop()
        return out
    }

    /**
     * Runs the remote config read and mapping on the dispatcher. It stores the flagged copy in
     * suggestedProfilesHotFlow but returns the mapped value without flags.
     */
    private suspend fun fetchSuggestedProfilesUpstream(): SuggestedProfilesToFollow {
        val tr = PerfTracer.startTrace("RE_getUpstreamSuggestedProfilesToFollow")
        val suggested =
            withContext(dispatcher) {
                val result =
                    remoteConfigMapper
                        .getValue(
                            "suggested_profiles",
                            com.cytario.tourmalet.feed.follow.data.model
                                .SuggestedProfilesToFollowDTO::class.java,
                        )
                val mapped = suggestedProfilesToFollowMapper.mapSuggestions(result)
                suggestedProfilesHotFlow.value = markFollowedSuggestions(mapped)
                mapped
            }
        tr.stop()
        return suggested
    }

    /**
     * filter followed by minus removes all entries with that id. The first match is returned so
     * unfollow can restore it.
     */
    private fun removeFollowingById(userId: String): UserFollower? {
        val toRemove = followingHotFlow.value.filter { it.id == userId }
        followingHotFlow.value = followingHotFlow.value.minus(toRemove)
        return toRemove.firstOrNull()
    }

    /**
     * Changes the injected builder in place, so every holder of that builder sees the new id.
     */
    private fun setCurrentUserId(value: String) {
        followingCurrentUserId.clear()
        followingCurrentUserId.append(value)
    }

    /**
     * Each collect subscribes to the datasource flow again and maps every DTO list with
     * mapFollowers before passing it on.
     */
    private class FollowingColdFlow(
        private val flow: Flow<List<UserFollowerDTO>>,
        private val mapper: app.feed.mapper3.UserFollowerMapper,
    ) : Flow<List<UserFollower>> {
        override suspend fun collect(collector: FlowCollector<List<UserFollower>>) {
            flow.collect(FollowingColdFlowCollector(collector, mapper))
        }

        private class FollowingColdFlowCollector(
            private val collector: FlowCollector<List<UserFollower>>,
            private val mapper: app.feed.mapper3.UserFollowerMapper,
        ) : FlowCollector<List<UserFollowerDTO>> {
            override suspend fun emit(value: List<UserFollowerDTO>) {
                collector.emit(mapper.mapFollowers(value))
            }
        }
    }

    /**
     * Returns a copy where each candidate's amIFollowingThisUser is true exactly when its
     * firebaseId is in the current followingHotFlow value. For example, following [a] with
     * candidates [a, c] gives a true and c false.
     */
    private fun markFollowedSuggestions(
        suggestedProfilesToFollow: SuggestedProfilesToFollow?,
    ): SuggestedProfilesToFollow? {
        if (suggestedProfilesToFollow == null) return null
        val list =
            suggestedProfilesToFollow.users.map { cand ->
                val following = followingHotFlow.value.any { it.id == cand.firebaseId }
                cand.copy(amIFollowingThisUser = following)
            }
        return suggestedProfilesToFollow.copy(users = list)
    }

    /**
     * The same per-collection mapping as FollowingColdFlow, applied to the followers stream that
     * getFollowing wraps.
     */
    private class FollowersFlow(
        private val flow: Flow<List<UserFollowerDTO>>,
        private val mapper: app.feed.mapper3.UserFollowerMapper,
    ) : Flow<List<UserFollower>> {
        override suspend fun collect(collector: FlowCollector<List<UserFollower>>) {
            flow.collect(FollowersFlowCollector(collector, mapper))
        }

        private class FollowersFlowCollector(
            private val collector: FlowCollector<List<UserFollower>>,
            private val mapper: app.feed.mapper3.UserFollowerMapper,
        ) : FlowCollector<List<UserFollowerDTO>> {
            override suspend fun emit(value: List<UserFollowerDTO>) {
                collector.emit(mapper.mapFollowers(value))
            }
        }
    }
}
