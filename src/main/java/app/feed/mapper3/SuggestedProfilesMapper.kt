/*
 * Builds a SuggestedProfilesToFollow from either the DTO or the SuggestedProfiles form, handing
 * each user to SuggestedProfileMapper and dropping any user it cannot map.
 */
package app.feed.mapper3

import app.profile8.SuggestedProfiles
import com.cytario.tourmalet.feed.follow.data.model.SuggestedProfilesToFollowDTO
import follow.SuggestedProfilesToFollow

class SuggestedProfilesMapper(
    private val suggestedProfileMapper: SuggestedProfileMapper
) {

    fun mapSuggestions(suggestedProfilesToFollowDTO: SuggestedProfilesToFollowDTO): SuggestedProfilesToFollow {
        return with(suggestedProfilesToFollowDTO) {
            // mapNotNull discards users whose mapping returned null, so three DTO users with one
            // bad entry give two profiles. type, feedId, feedPosition, title and description are
            // copied unchanged.
            val suggestedProfiles = this.users.mapNotNull {
                suggestedProfileMapper.toProfileModel(it)
            }

            SuggestedProfilesToFollow(
                type = type,
                feedId = feedId,
                feedPosition = feedPosition,
                title = title,
                description = description,
                users = suggestedProfiles
            )
        }
    }

    fun mapSuggestionsFromMap(suggestedProfilesToFollowMapDTO: SuggestedProfiles): SuggestedProfilesToFollow {
        return with(suggestedProfilesToFollowMapDTO) {
            // Users come from getUsers() and go through toProfileModelFromMap, and null results
            // are dropped the same way.
            val suggestedProfiles = this.getUsers().mapNotNull {
                suggestedProfileMapper.toProfileModelFromMap(it)
            }

            // feedId and feedPosition keep their defaults; a null text becomes empty.
            SuggestedProfilesToFollow(
                type = type.orEmpty(),
                title = title.orEmpty(),
                description = description.orEmpty(),
                users = suggestedProfiles
            )
        }
    }
}
