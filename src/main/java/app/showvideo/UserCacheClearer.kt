package app.showvideo

import app.repository.CachedUserRepository
import io.reactivex.Completable

/*************************
 PURPOSE             : Cache clearing for user data using repository logout
 *****************************/
class UserCacheClearer(private val userCacheRepository: CachedUserRepository) {

    /**
     * Clearing is delegated wholly to logout, so anything else logout does happens here too.
     */
    fun clearCache(): Completable {
        return userCacheRepository.logout()
    }
}
