/*
 * Backs a user profile screen: fetchProfile records whose profile is shown and collects that
 * user's public profile into LiveData for the profile, its stat counters and its social links.
 * Once both the viewer id and the profile id are set, updateFollowingState compares them to set
 * notOwnProfile. For another user's profile it also collects the viewer's following list to derive
 * isFollowing. Follow and unfollow act on the loaded profile only after that list has arrived.
 * Upload progress statuses pass through a RetryController whose state flow is exposed as the
 * loading state.
 */
package com.cytario.tourmalet.socialfeature.profile.view.profile.viewmodel

import app.analytics3.EventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import account.IsAnonymousUseCase
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import app.activitytab.TabVisibility
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import app.profile.mapping.UserProfileMapper
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile.usecase.PublicProfileProvider
import app.profile6.PublicProfile
import app.ui.state.RetryController
import auth.usecase.ObserveProfileUseCase
import profile2.ProfileTab
import upload.usecase.FailedPostsReporter
import upload.usecase.PostProgressUseCase
import profile4.UserId
import post.viewstate.LoadingState2

class ProfileViewModel(
    private val observeUserFollowingUseCase: FollowingUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val observePublicProfileUC: PublicProfileProvider,
    observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val profileAnalytics: EventTracker,
    private val navigator: Navigator,
    private val profileTabsExperiments: TabVisibility,
    private val subscribePostProgressUC: PostProgressUseCase,
    private val retryFailedPostsUC: FailedPostsReporter
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * fetchUploadedPostsProgress forwards each progress status here, and its stateFlow backs
     * getLoadingState.
     */
    private val retryController = RetryController(retryFailedPostsUC::reportFailedPosts)
    private val profile = MutableLiveData<PublicProfile>()
    private var viewerId: String? = null
    private var profileUserId: String? = null
    /**
     * Starts false, so isNotOwnProfile reads false until both ids have been set and compared.
     */
    private val notOwnProfile = MutableLiveData<Boolean>(false)

    private val isFollowing = MutableLiveData<Boolean?>(null)
    /**
     * The "-" placeholders stay until the first non-null profile emission replaces them.
     */
    private val followersText = MutableLiveData<String>("-")
    private val followingText = MutableLiveData<String>("-")
    private val postsText = MutableLiveData<String>("-")
    private val socialLink = MutableLiveData<SocialLink?>(null)
    private val socialLinks = MutableLiveData<List<SocialLink>>(emptyList())

    /**
     * Keeps the last non-null follower count; an emission with null followers leaves it unchanged
     * while followersText shows "0".
     */
    private var followerCount: Int = 0
    private val userProfileMapper = UserProfileMapper()
    private val firebaseUserId = observeFirebaseIdUseCase.execute().asLiveData()

    private var profileJob: Job? = null
    private var followingJob: Job? = null

    private fun trackFollowEvent(action: String, profileId: String, source: String) {
        // The event is dropped when the observed id has no value yet; asLiveData only collects
        // while the LiveData has active observers.
        firebaseUserId.value?.let { viewerId ->
            profileAnalytics.trackFollow(
                action, viewerId.id,
                profileId, source
            )
        }
    }

    private fun updateViewerId(value: String?) {
        this.viewerId = value
        updateFollowingState()
    }

    // Set once the viewer's following list has been received; follow actions are ignored until then.
    private var followingLoaded = false

    /**
     * The following flow may emit many times, and each emission recomputes isFollowing;
     * followingLoaded is never reset to false.
     */
    private fun checkIsFollowing(viewerId: String, profileUserId: String) {
        followingJob = viewModelScope.launch {
            observeUserFollowingUseCase.getFollowing(viewerId)
                .collect {
                    isFollowing.value = it.any { user -> user.id == profileUserId }
                    followingLoaded = true
                }
        }
    }

    private fun updateFollowingState() {
        if (viewerId != null && profileUserId != null) {
            // Cancels the previous collection so a list for an earlier id pair cannot overwrite
            // isFollowing; on one's own profile no new job starts and isFollowing keeps its last
            // value.
            followingJob?.cancel()
            if (viewerId != profileUserId) {
                checkIsFollowing(viewerId!!, profileUserId!!)
            }
            // For example, viewer "a" and profile "a" give false, with no following collection;
            // viewer "a" and profile "b" give true.
            notOwnProfile.value = viewerId != profileUserId
        }
    }

    fun openUrl(url: String) {
        navigator.navigate(NavDirection.WebDirection(url))
    }

    fun setProfileUserId(value: String) {
        this.profileUserId = value
        updateFollowingState()
    }

    fun setViewerId(userId: String) {
        updateViewerId(userId)
    }

    fun fetchProfile(userId: String) {
        // The id is set first so the following state uses the new profile before its data arrives.
        setProfileUserId(userId)
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            try {
                // Null emissions are skipped; an exception from the flow is logged and ends this
                // collection.
                observePublicProfileUC.observeProfile(userId)
                    .filterNotNull()
                    .collect {
                        profile.value = (it)
                        it.stats.followers?.let { followers -> followerCount = followers }
                        // Missing counts show as "0", e.g. posts null gives postsText "0".
                        followersText.value = (it.stats.followers ?: 0).toString()
                        followingText.value = (it.stats.following ?: 0).toString()
                        postsText.value = (it.stats.posts ?: 0).toString()
                        socialLink.value = it.websiteLink
                        socialLinks.value = it.otherSocialLinks
                    }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    private val loadingState: StateFlow<LoadingState2> = retryController.stateFlow

    fun fetchUploadedPostsProgress() {
        // Every call launches another collector, which lives until viewModelScope is cancelled.
        viewModelScope.launch {
            subscribePostProgressUC.execute().collect { status ->
                retryController.handleEvent(status)
            }
        }
    }

    fun followUser(source: String) {
        // Does nothing when no profile has been loaded yet.
        val profile = currentProfile() ?: return
        val user = userProfileMapper.fromProfile(profile)
        // Until the following list has been received, the call neither follows nor sends
        // analytics.
        if (followingLoaded) {
            viewModelScope.launch {
                // collect() with no action just runs the use case's flow to completion.
                followUserUseCase.execute(user).collect()
            }
            // The analytics event is sent right away and does not wait for the follow to finish.
            trackFollowEvent("followUser", user.id, source)
        }
    }

    fun unFollowUser(source: String) {
        val profile = currentProfile() ?: return
        if (followingLoaded) {
            viewModelScope.launch {
                unfollowUserUseCase.execute(UserId(profile.id)).collect()
            }
            trackFollowEvent("unfollowUser", profile.id, source)
        }
    }

    fun getIsFollowing(): LiveData<Boolean?> = isFollowing
    fun getFirebaseUserId(): LiveData<UserId> = firebaseUserId
    fun getFollowersText(): LiveData<String> = followersText
    fun getFollowingText(): LiveData<String> = followingText
    val isNotOwnProfile: Boolean
        get() = notOwnProfile.value ?: true

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the profile collection is cancelled here, and only if this ViewModel was registered
        // as a lifecycle observer; the other jobs end with viewModelScope.
        profileJob?.cancel()
    }

    fun getNotOwnProfile(): LiveData<Boolean> = notOwnProfile

    fun getLoadingState(): StateFlow<LoadingState2> = loadingState

    fun getPostsText(): LiveData<String> = postsText
    fun currentProfile() = profile.value

    fun getProfile(): LiveData<PublicProfile> = profile

    fun getProfileTabs(isCallerProfile: Boolean): List<ProfileTab> {
        // The owner sees three tabs, or four with USER_ACTIVITY when that tab is enabled; any
        // other profile shows only UPLOADS.
        return if (isCallerProfile) {
            if (profileTabsExperiments.isActivityTabVisible()) {
                listOf(
                    ProfileTab.NOTIFICATIONS,
                    ProfileTab.UPLOADS,
                    ProfileTab.USER_ACTIVITY,
                    ProfileTab.BOOKMARKS,
                )
            } else {
                listOf(
                    ProfileTab.NOTIFICATIONS,
                    ProfileTab.UPLOADS,
                    ProfileTab.BOOKMARKS,
                )
            }
        } else {
            listOf(
                ProfileTab.UPLOADS,
            )
        }
    }

    fun getSocialLinks(): LiveData<List<SocialLink>> = socialLinks
    /**
     * Recomputed on each change of socialLinks, e.g. a list of two links yields 2.
     */
    fun getSocialLinkCount(): LiveData<Int> = socialLinks.map { it.size }

    fun getSocialLink(): LiveData<SocialLink?> = socialLink

    fun getDisplayUrl(): LiveData<String> {
        // Yields an empty string when the profile has no website link.
        return socialLink.map { link ->
            link?.displayURL() ?: ""
        }
    }

    fun getProfileUserId(): String? = profileUserId
    fun isAnonymousUser(): Boolean = isAnonymousUseCase.execute()

    fun isCurrentUserProfile(): LiveData<Boolean> {
        // Compares each emitted id with profileUserId as read at emission time; a later
        // setProfileUserId alone does not trigger a new value.
        return firebaseUserId.map {
            it.id == getProfileUserId()
        }
    }

    companion object
}
