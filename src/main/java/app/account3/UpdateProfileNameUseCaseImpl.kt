package app.account3

import app.account2.UserRepository
import profile4.UpdateProfileParams

class UpdateProfileNameUseCaseImpl(
    private val privateProfileRepository: UserRepository,
) : UpdateProfileNameUseCase {
    /** Only the two name fields are sent; the other profile fields stay as they are. */
    override suspend fun updateName(firstName: String?, lastName: String?) {
        privateProfileRepository.syncData(UpdateProfileParams(firstName = firstName, lastName = lastName))
    }
}
