package profileresult

import profile4.UserProfile

/**
 * The state of the signed-in user's private profile as auth.AuthFeature publishes it: Loading until
 * the first auth event or profile snapshot, then the mapped profile or the failure.
 */
sealed class ProfileResult {
    object Loading : ProfileResult()
    class Success(val profile: UserProfile) : ProfileResult()
    class Error(val exception: Exception) : ProfileResult()
}
