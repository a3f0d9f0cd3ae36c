/*
 * Declares storing a profile aggregate and observing it as LiveData.
 */
package auth.usecase

import androidx.lifecycle.LiveData
import profile.model.ProfileAggregate

interface ProfileAggregateManager {
    fun setProfileAggregate(profileAggregate: ProfileAggregate)
    fun getProfileAggregate(): LiveData<ProfileAggregate>
}
