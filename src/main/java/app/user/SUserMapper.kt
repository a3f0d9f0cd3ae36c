/*
 * Maps a SUser to an account User by copying the ID and wrapping each location field with
 * toOption.
 */
package app.user

import account.User as User2
import app.device2.isNotEmpty
import com.veltavo.sonicclient.model.SUser
import option.toOption

class SUserMapper {
    fun toUserLocation(sUser: SUser): User2 {
        // Throws IllegalArgumentException with this message when the ID fails the isNotEmpty
        // check, so no User is built for such input.
        require(sUser.id.isNotEmpty()) { "Invalid sUser. ID is null" }
        return User2(
            id = sUser.id.orEmpty(),
            currentLocationTerritory = sUser.currentLocationTerritory.toOption(),
            currentLocationSovereignTerritory = sUser.currentLocationSovereignTerritory.toOption(),
            verifiedHomeTerritory = sUser.verifiedHomeTerritory.toOption(),
            currentlyLocatedInEU = sUser.currentlyLocatedInEU.toOption(),
        )
    }
}
