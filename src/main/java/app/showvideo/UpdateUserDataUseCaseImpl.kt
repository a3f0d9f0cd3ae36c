package app.showvideo

import app.clientconfig.SonicRepository
import app.session.UserSessionStore

/**************************
PURPOSE              : Implement UpdateUserDataUseCase
 **************************/
class UpdateUserDataUseCaseImpl(
    private val sonicRepository: SonicRepository,
    private val userPersistentDataSource: UserSessionStore
) : UpdateUserDataUseCase {
}
