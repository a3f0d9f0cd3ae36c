/*
 * Holds the state of a profile screen. fetchProfile streams one public profile into LiveData for
 * counts, links and the profile itself, and into a StateFlow for badges. Follow state depends on
 * two ids, the requested user id and the shown profile id: updateFollowState runs whenever either
 * id changes and does nothing until both are set. followUser and unFollowUser act only after the
 * following list has emitted once, and then log an analytics event. As a lifecycle observer, the
 * view model cancels the profile stream on destroy.
 */
package com.cytario.tourmalet.feature.profilefeature.view.profile.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import profile4.UserId as AuthStatus
import auth.usecase.ObserveProfileUseCase as ObserveFirebaseIdUseCase
import app.navigation.NavDirection as NavigationAction
import app.navigation.Navigator as NavigationController
import com.cytario.teide.publicprofile.domain.entity.Badge
import com.cytario.teide.publicprofile.domain.entity.PublicProfile
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import com.cytario.teide.publicprofile.domain.usecases.ObservePublicProfileUseCase
import com.cytario.tourmalet.base.analytics.CustomEvents
import account.IsAnonymousUseCase
import com.cytario.tourmalet.feature.profilefeature.view.profile.tabs.ProfileTab
import com.cytario.tourmalet.feature.profilefeature.view.profile.ui.view.ProfileDirections
import com.cytario.tourmalet.feed.follow.domain.mappers.FollowMapper
import com.cytario.tourmalet.feed.follow.domain.usecase.FollowUserUseCase
import com.cytario.tourmalet.feed.follow.domain.usecase.ObserveUserFollowingUseCase
import com.cytario.tourmalet.feed.follow.domain.usecase.UnfollowUserUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileViewModel(
    private val observeUserFollowingUseCase: ObserveUserFollowingUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val observePublicProfileUC: ObservePublicProfileUseCase,
    observeFirebaseIdUseCase: ObserveFirebaseIdUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val customEvents: CustomEvents,
    private val navigator: NavigationController,
) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * Keeps the last non-null follower count; a later emission with a null count leaves it
     * unchanged.
     */
    private var followersCount: Int = 0
    /**
     * Gates followUser and unFollowUser; it becomes true on the first emission of the following
     * list.
     */
    private var isFollowingChecked: Boolean = false
    /**
     * Each job holds a running collector, so a new fetch or follow check can cancel the previous
     * one.
     */
    private var fetchJob: Job? = null
    private var followingJob: Job? = null

    /**
     * The id compared with profileUserId; while it is null, follow state is not evaluated.
     */
    private var requestedUserId: String? = null

    // Changing the shown profile re-evaluates whether the user can follow it
    var profileUserId: String? = null
        set(value) {
            // The field is assigned before updateFollowState, because that method reads
            // profileUserId.
            field = value
            updateFollowState()
        }
    private val _publicProfile = MutableLiveData<PublicProfile?>()
    /**
     * Null means the following list has not been checked yet.
     */
    private val _isFollowing = MutableLiveData<Boolean?>(null)
    private val _canFollow = MutableLiveData(false)
    /**
     * "-" is shown until the first profile emission replaces it.
     */
    private val _followersText = MutableLiveData("-")
    private val _followingText = MutableLiveData("-")
    private val _postsText = MutableLiveData("-")
    private val _featuredLink = MutableLiveData<SocialLink?>(null)
    private val _socialLinks = MutableLiveData<List<SocialLink>>(emptyList())
    private val followMapper = FollowMapper()

    // Public API
    val authStatus: LiveData<AuthStatus> = observeFirebaseIdUseCase.execute().asLiveData()
    val isFollowing: LiveData<Boolean?> get() = _isFollowing
    val followersText: LiveData<String> get() = _followersText
    val followingText: LiveData<String> get() = _followingText
    /**
     * Reads the current value once, without observing.
     */
    val canFollow: Boolean get() = _canFollow.value ?: true
    val canFollowLiveData: LiveData<Boolean> get() = _canFollow
    val postsText: LiveData<String> get() = _postsText

    private val _badges = MutableStateFlow<List<Badge>>(emptyList())
    val badges: StateFlow<List<Badge>> = _badges.asStateFlow()

    fun getCurrentPublicProfile() = _publicProfile.value
    val publicProfile: LiveData<PublicProfile?> get() = _publicProfile
    val socialLinks: LiveData<List<SocialLink>> get() = _socialLinks
    /**
     * Each read builds a new mapped LiveData, so observe a single instance; for example, three
     * links map to 3.
     */
    val socialLinkCount: LiveData<Int> get() = _socialLinks.map { it.size }
    val featuredLink: LiveData<SocialLink?> get() = _featuredLink
    /**
     * Maps to an empty string when no featured link is set.
     */
    val featuredLinkUrl: LiveData<String> get() = _featuredLink.map { it?.displayURL() ?: "" }

    /**
     * The comparison uses profileUserId at emission time; profileUserId is not observable, so
     * changing it does not re-emit.
     */
    val isOwnProfile: LiveData<Boolean>
        get() = authStatus.map {
            it.id == profileUserId
        }

    /**
     * Runs the use case on every read.
     */
    val isAnonymous: Boolean get() = isAnonymousUseCase.execute()

    /**
     * Your own profile gets three tabs; any other profile gets only uploads.
     */
    fun getProfileTabsList(isOwnProfile: Boolean): List<ProfileTab> = if (isOwnProfile) {
        listOf(
            ProfileTab.NOTIFICATIONS,
            ProfileTab.UPLOADS,
            ProfileTab.BOOKMARKS,
        )
    } else {
        listOf(ProfileTab.UPLOADS)
    }

    companion object

    fun navigateToKey(key: String) {
        navigator.navigate(
            NavigationAction.InternalDirection(
                ProfileDirections.actionToKey(key)
            )
        )
    }

    /**
     * Collects for as long as the job lives. Each emission recomputes membership: a list that
     * contains followedUserId yields true.
     */
    private fun checkIsFollowing(userId: String, followedUserId: String) {
        followingJob = viewModelScope.launch {
            observeUserFollowingUseCase.execute(userId).collect {
                _isFollowing.value = it.any { it.userId == followedUserId }
                isFollowingChecked = true // Set to true once following state is checked
            }
        }
    }

    private fun updateFollowState() {
        // Returns early until both ids are known.
        val userId = requestedUserId ?: return
        val followToUserId = profileUserId ?: return

        // Example: requested "a" and profile "a" give false, so no check starts and _isFollowing
        // keeps its previous value.
        val canFollow = userId != followToUserId
        // Cancelling first ensures only one collector writes _isFollowing.
        followingJob?.cancel()
        if (canFollow) checkIsFollowing(userId, followToUserId)
        _canFollow.value = canFollow
    }

    private fun applyRequestedUserId(value: String) {
        requestedUserId = value
        updateFollowState()
    }

    /**
     * Setting profileUserId first triggers the follow-state update for the new profile.
     */
    fun fetchProfile(userId: String) {
        profileUserId = userId
        // Cancels the old stream so a previous profile cannot overwrite the new one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                observePublicProfileUC.execute(userId).collect { profile ->
                    _publicProfile.value = profile

                    val followers = profile.stats.followers

                    if (followers != null) {
                        followersCount = followers
                    }

                    // Null counts render as "0"; for example, null followers shows "0" while
                    // followersCount keeps its earlier value.
                    _followersText.value = (followers ?: 0).toString()
                    _followingText.value = (profile.stats.following ?: 0).toString()
                    _postsText.value = (profile.stats.posts ?: 0).toString()
                    _featuredLink.value = profile.featuredLink
                    _socialLinks.value = profile.socialLinks
                    _badges.value = profile.badges

                }
            } catch (e: Exception) {
                // Failures in the stream are logged, and the LiveData keep their last values.
                Timber.e(e)
            }
        }
    }

    private fun trackFollow(method: String, subject: String?, source: String?) {
        // No event is sent while authStatus has no value, which is the case until the LiveData has
        // been observed and has received a value.
        val status = authStatus.value ?: return
        customEvents.track(
            "follow_user",
            bundleOf(
                "method" to method,
                "follower" to status.id,
                "subject" to subject,
                "source" to source
            )
        )
    }

    /**
     * Takes effect only if the view model has been added as an observer of a lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        fetchJob?.cancel()
    }

    fun followUser(source: String?) {
        // Returns when no profile has loaded yet.
        val publicProfile = getCurrentPublicProfile() ?: return
        val user = followMapper.toFollowedUser(publicProfile)
        // Before the following list arrives, the call is ignored.
        if (isFollowingChecked) {
            viewModelScope.launch {
                // Runs in viewModelScope, so tracking happens right away without waiting for the
                // follow to finish.
                followUserUseCase.execute(user).collect()
            }
            trackFollow("followUser", user.userId, source)
        }
    }

    fun unFollowUser(source: String?) {
        val publicProfile = getCurrentPublicProfile() ?: return
        if (isFollowingChecked) {
            viewModelScope.launch {
                // The unfollow request wraps the shown profile's id in AuthStatus.
                unfollowUserUseCase.execute(
                    AuthStatus(
                        publicProfile.id
                    )
                ).collect()
            }
            trackFollow("unfollowUser", publicProfile.id, source)
        }
    }

    fun setRequestedUserId(userId: String) {
        applyRequestedUserId(userId)
    }
}
