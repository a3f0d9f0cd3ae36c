/*
 * Converts a user data DTO into UserData, wrapping the raw username in Username and passing the
 * selected profile id through.
 */
package subscription.mapping

import com.cytario.tourmalet.base.data.model.UserDataDTO
import model.UserData
import model.Username

object UserDataMapper {
    fun map(dto: UserDataDTO): UserData {
        return UserData(
            username = Username(dto.attributes.username),
            selectedProfileId = dto.attributes.selectedProfileId
        )
    }
}
