/*
 * Keeps one process-wide profile aggregate in LiveData behind the ProfileAggregateManager
 * interface.
 */
package auth.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.logTaggedMessage
import logging.Logger
import profile.model.ProfileAggregate

internal object ProfileAggregateHolder : ProfileAggregateManager {

    private val profileAggregateLiveData = MutableLiveData<ProfileAggregate>()

    override fun setProfileAggregate(profileAggregate: ProfileAggregate) {
        Logger.tree.logTaggedMessage("AuthFeature", "AUTH DEBUGGING updateProfileAggregate ${profileAggregate.username}")
        // postValue accepts calls from background threads; the value reaches observers on the main
        // thread later, and only the latest of quick successive posts is delivered.
        profileAggregateLiveData.postValue(profileAggregate)
    }

    override fun getProfileAggregate(): LiveData<ProfileAggregate> = profileAggregateLiveData
}
