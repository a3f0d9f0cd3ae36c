package app.user

import account.User2
import app.device2.isNotEmpty
import com.veltavo.sonicclient.model.SUser
import option.toOption

class SUserMapper {
    fun toUserLocation(sUser: SUser): User2 {
        // Throws IllegalArgumentException when the check fails, so no User2 is ever built from an
        // SUser failing it.
        require(sUser.id.isNotEmpty()) { "Invalid sUser. ID is null" }
        return User2(
            uid = sUser.id.orEmpty(),
            currentLocationTerritory = toOption(sUser.currentLocationTerritory),
            currentLocationSovereignTerritory = toOption(sUser.currentLocationSovereignTerritory),
            verifiedHomeTerritory = toOption(sUser.verifiedHomeTerritory),
            currentlyLocatedInEU = toOption(sUser.currentlyLocatedInEU),
        )
    }
}
