/*
 * Backs a profile screen with LiveData: fetchProfile streams a Profile into the profile, count and
 * social-link holders, while setProfile binds a Profile already at hand, once. Two ids drive the
 * follow state: loadProfile stores the id whose following list is checked, and fetchProfile stores
 * the id of the profile shown. refreshFollowState acts only once both are set, so the two calls
 * may come in either order. When the ids differ it watches that following list to fill
 * followingState and enables followUser and unFollowUser, which also need a current user value and
 * a loaded profile. As a lifecycle observer it cancels the profile stream on ON_STOP.
 */
package com.cytario.tourmalet.feature.profilefeature.profile.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.cytario.followers.usecase.FollowUserUseCase
import com.cytario.followers.usecase.ObserveFollowingUseCase
import com.cytario.followers.usecase.UnfollowUserUseCase
import profile4.UserId as CurrentUser
import account.IsAnonymousUseCase
import auth.usecase.ObserveProfileUseCase as ObserveFirebaseIdUseCase
import com.cytario.teide.publicprofile.domain.entity.Profile
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import com.cytario.teide.publicprofile.domain.mapper.ProfileMapper
import com.cytario.teide.publicprofile.domain.usecases.ObserveProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * onStop runs only if this instance is added as an observer to a Lifecycle.
 */
class ProfileViewModel(
    private val observeFollowingUseCase: ObserveFollowingUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val observeProfileUseCase: ObserveProfileUseCase,
    private val profileMapper: ProfileMapper,
    private val observeFirebaseIdUseCase: ObserveFirebaseIdUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
) : ViewModel(), LifecycleObserver {

    private val profileLive = MutableLiveData<Profile>()

    // Whether the follow options are shown: TRUE once both ids are known and differ.
    private val showFollowOptions = MutableLiveData(false)
    /**
     * Null means the follow state is unknown; bindProfile seeds it only while null, and each
     * following-list emission overwrites it.
     */
    private val followingState = MutableLiveData<Boolean?>(null)
    /**
     * Counts are kept as strings so "-" can stand for an unknown count before any profile arrives.
     */
    private val postsCount = MutableLiveData("-")
    private val followersCount = MutableLiveData("-")
    private val followingCount = MutableLiveData("-")
    private val socialLink = MutableLiveData<SocialLink?>(null)
    private val socialLinks = MutableLiveData<List<SocialLink>>(emptyList())

    // The signed-in user; its id is passed to the follow/unfollow use cases.
    private val currentUser = observeFirebaseIdUseCase.execute().asLiveData()

    /**
     * Only the profile fetch is cancelled; the following-list job keeps collecting until another
     * check replaces it or viewModelScope is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        fetchJob?.cancel()
    }

    private var fetchJob: Job? = null
    private var followJob: Job? = null
    /**
     * Set by the first following-list emission; until then followUser and unFollowUser do nothing.
     */
    private var profileLoaded = false
    /**
     * Last non-null follower count seen by fetchProfile; zero until one arrives.
     */
    private var followerCount = 0
    private var targetUserId: String? = null
    private var profileUserId: String? = null

    fun getProfileLiveData(): LiveData<Profile> {
        return profileLive
    }

    val profile: Profile?
        get() = profileLive.value
    val currentUserLiveData: LiveData<CurrentUser>
        get() = currentUser
    /**
     * profileUserId is read at each emission of the current user, so a later fetchProfile does not
     * re-emit by itself; each access builds a new mapped LiveData.
     */
    val isSelfLiveData: LiveData<Boolean>
        get() = currentUser.map { user -> user.id == profileUserId }
    val showFollowOptionsLiveData: LiveData<Boolean>
        get() = showFollowOptions
    val followingStateLiveData: LiveData<Boolean?>
        get() = followingState
    val postsCountLiveData: LiveData<String>
        get() = postsCount
    val followersCountLiveData: LiveData<String>
        get() = followersCount
    val followingCountLiveData: LiveData<String>
        get() = followingCount
    val isAnonymousUser: Boolean
        get() = isAnonymousUseCase.execute()
    val socialLinksLiveData: LiveData<List<SocialLink>>
        get() = socialLinks
    val socialLinkCountLiveData: LiveData<Int>
        get() = socialLinks.map { list -> list.size }
    val socialLinkLiveData: LiveData<SocialLink?>
        get() = socialLink
    val socialLinkUrlLiveData: LiveData<String>
        get() = socialLink.map { link ->
            link?.displayURL() ?: ""
        }

    fun loadProfile(userId: String) {
        setTargetUserId(userId)
    }

    /**
     * Only the first profile counts: once profileLive holds a value, whether from here or from
     * fetchProfile, later calls are ignored.
     */
    fun setProfile(profile: Profile, isFollowing: Boolean?) {
        if (profileLive.value == null) {
            bindProfile(profile, isFollowing)
            profileLive.value = profile
        }
    }

    /**
     * Counts go through formatCount, so a count of 0 shows as "-" here, while fetchProfile shows
     * it as "0".
     */
    private fun bindProfile(profile: Profile, isFollowing: Boolean?) {
        if (followingState.value == null) {
            followingState.value = isFollowing
        }

        followersCount.value = formatCount(profile.stats.followers)
        followingCount.value = formatCount(profile.stats.following)
        postsCount.value = formatCount(profile.stats.posts)
        profile.stats.followers?.toInt()
    }

    val profileName: String
        get() = profileLive.value?.name ?: ""

    private fun setTargetUserId(userId: String?) {
        targetUserId = userId
        refreshFollowState()
    }

    private fun setProfileUserId(userId: String?) {
        profileUserId = userId
        refreshFollowState()
    }

    /**
     * The profile id is set before relaunching, so the follow check can start alongside the fetch;
     * each emission overwrites every holder, and missing counts become 0.
     */
    fun fetchProfile(userId: String) {
        setProfileUserId(userId)
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                observeProfileUseCase.execute(userId)
                    .collect { profile ->
                        profileLive.value = profile
                        followersCount.value =
                            (profile.stats.followers?.also { followerCount = it } ?: 0).toString()
                        followingCount.value = (profile.stats.following ?: 0).toString()
                        postsCount.value = (profile.stats.posts ?: 0).toString()
                        socialLink.value = profile.socialLink
                        socialLinks.value = profile.socialLinks
                    }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    /**
     * Any earlier check is replaced. Example: the following list of user A holds B and C and
     * profileId is C, so followingState becomes true.
     */
    private fun checkIsFollowing(userId: String, profileId: String) {
        followJob?.cancel()
        followJob = viewModelScope.launch {
            observeFollowingUseCase.execute(userId).collect { following ->
                followingState.value = following.any { user -> user.userId == profileId }
                profileLoaded = true
            }
        }
    }

    /**
     * Returns until both ids are set. With equal ids no check runs, so followingState keeps
     * whatever setProfile put there and profileLoaded stays false.
     */
    private fun refreshFollowState() {
        val userId = targetUserId ?: return
        val profileId = profileUserId ?: return

        if (userId != profileId) {
            checkIsFollowing(userId, profileId)
        }

        // only render follow options if self vs others
        showFollowOptions.value = userId != profileId
    }

    /**
     * Returns silently while the current user LiveData has no value, which is the case until it is
     * observed and its flow emits. Only the first value of the use case flow is awaited, and
     * followingState is not changed here.
     */
    fun followUser() {
        val currentUser = currentUserLiveData.value ?: return
        val profile = profile ?: return

        if (profileLoaded) {
            viewModelScope.launch {
                followUserUseCase.execute(currentUser.id, profileMapper.mapToFollowUser(profile)).first()
            }
        }
    }

    /**
     * Same guards and flow handling as followUser, using the unfollow use case.
     */
    fun unFollowUser() {
        val currentUser = currentUserLiveData.value ?: return
        val profile = profile ?: return

        if (profileLoaded) {
            viewModelScope.launch {
                unfollowUserUseCase.execute(currentUser.id, profileMapper.mapToFollowUser(profile)).first()
            }
        }
    }

    /**
     * Example: null or 0 give "-", and 12 gives "12".
     */
    private fun formatCount(count: Int?): String {
        // Missing or non-positive counts are shown as "-".
        if (count == null || count <= 0) return "-"
        return count.toString()
    }

    /**
     * Synchronous read of the flag, false until refreshFollowState has run with both ids.
     */
    val shouldShowFollowOptions: Boolean
        get() = showFollowOptions.value ?: true

    companion object
}
