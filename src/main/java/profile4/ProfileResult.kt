/*
 * Profile request outcome, carrying the loaded profile or the failure.
 */
package profile4

/**
 * Resource state for Profile
 */
sealed class ProfileResult {
    class ProfileSuccess(val profile: UserProfile) : ProfileResult()
    class ProfileError(val exception: Exception) : ProfileResult()
}
