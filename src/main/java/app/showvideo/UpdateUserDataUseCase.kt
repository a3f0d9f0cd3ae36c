package app.showvideo

/**
 * Use case implemented by UpdateUserDataUseCaseImpl and handed on by delegation (UserRepository). It declares no members of its own.
 */
interface UpdateUserDataUseCase
