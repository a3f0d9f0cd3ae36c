package app.showvideo

import app.presentation.SessionSource
import io.reactivex.Observable

/*************************
 * PURPOSE             : Implementation of UserNameProvider for observing user names
 ********************/
class UserNameProviderImpl(
    private val userRepository: SessionSource
) : UserNameProvider {
    /**
     * Emits whatever observeToken produces.
     */
    override fun getUserName(): Observable<String> =
        userRepository.observeToken()
}
