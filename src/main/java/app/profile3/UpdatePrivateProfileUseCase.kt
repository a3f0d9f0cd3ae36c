/*
 * Rebuilds the stored profile aggregate from the private profile. It fetches the profile state,
 * takes the profile or null, and merges that into the manager's current aggregate value with
 * AggregateMapper. It then writes the result back to the manager and returns it. A single call
 * therefore does the read, the merge and the write in that order.
 */
package app.profile3

import app.auth.map.AggregateMapper
import auth.usecase.GetProfileUseCase
import auth.usecase.ProfileAggregateManager
import profile.model.ProfileAggregate
import profile4.ProfileState
import logging.Logger

class UpdatePrivateProfileUseCase(
  private val getPrivateProfileUseCase: GetProfileUseCase,
  private val profileManager: ProfileAggregateManager,
) {
  private val resultMapper = AggregateMapper()

  suspend fun execute(): ProfileAggregate {
    Logger.debug("AUTH DEBUGGING UpdatePrivateProfileUseCase")
    // ProfileEmpty becomes null, and that null is still passed to updateAggregate rather than
    // skipping the update.
    val profile = when (val privateProfileState = getPrivateProfileUseCase.execute()) {
      is ProfileState.ProfileLoaded -> privateProfileState.profile
      is ProfileState.ProfileEmpty -> null
    }
    val updatedAggregate =
      resultMapper.updateAggregate(
        profileManager.getProfileAggregate().value,
        profile,
      )
    // The merged aggregate is stored before it is returned, so later readers of
    // getProfileAggregate see the same value the caller gets.
    profileManager.setProfileAggregate(updatedAggregate)
    Logger.debug("AUTH DEBUGGING UpdatePrivateProfileUseCase success")
    return updatedAggregate
  }
}
