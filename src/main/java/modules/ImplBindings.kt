/*
 * Exposes three profile-related implementations under their interface types, and each returns the
 * instance it is given.
 */
package modules

import app.account3.ProfileDataSource
import app.account3.ProfileDataSourceImpl
import app.account3.UpdateProfileNameUseCase
import app.account3.UpdateProfileNameUseCaseImpl
import auth.usecase.ObservePrivateProfileUseCase
import auth.usecase.ObservePrivateProfileUseCaseImpl

class ImplBindings {

    /**
     * Nothing is wrapped, so callers share the passed instance.
     */
    fun bindEventTracker(impl: ProfileDataSourceImpl): ProfileDataSource = impl

    fun bindSessionStore(
        impl: ObservePrivateProfileUseCaseImpl,
    ): ObservePrivateProfileUseCase = impl

    fun bindPushHandler(
        impl: UpdateProfileNameUseCaseImpl,
    ): UpdateProfileNameUseCase = impl
}
