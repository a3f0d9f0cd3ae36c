package profile4

/**
 * View state of the Profile resource state
 */
sealed interface ProfileState {
    class ProfileLoaded(val profile: UserProfile) : ProfileState
    /**
     * A single shared instance meaning no profile, kept distinct from a loaded one.
     */
    object ProfileEmpty : ProfileState
}
