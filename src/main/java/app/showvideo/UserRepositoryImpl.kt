package app.showvideo

import app.presentation.SessionSource

/*************************
 * PURPOSE             : Repository implementation for fetching user data
 ********************/
class UserRepositoryImpl(
    private val userRepository: SessionSource
) : GetUserUseCase {

}
