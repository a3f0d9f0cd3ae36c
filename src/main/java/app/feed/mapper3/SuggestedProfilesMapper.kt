package app.feed.mapper3

import app.profile8.SuggestedProfiles
import com.cytario.tourmalet.feed.follow.data.model.SuggestedProfilesToFollowDTO
import follow.SuggestedProfilesToFollow

class SuggestedProfilesMapper(
    private val suggestedProfileMapper: SuggestedProfileMapper
) {

    fun mapSuggestions(suggestedProfilesToFollowDTO: SuggestedProfilesToFollowDTO): SuggestedProfilesToFollow {
        return with(suggestedProfilesToFollowDTO) {
            // Users whose mapping throws are dropped, so items can be shorter than users, or
            // empty.
            val suggestedProfiles = this.users.mapNotNull {
                suggestedProfileMapper.toProfileModel(it)
            }

            // type is used as id, feedId as variant and description as body.
            SuggestedProfilesToFollow(
                id = type,
                variant = feedId,
                feedPosition = feedPosition,
                title = title,
                body = description,
                items = suggestedProfiles
            )
        }
    }

    fun mapSuggestionsFromMap(suggestedProfilesToFollowMapDTO: SuggestedProfiles): SuggestedProfilesToFollow {
        return with(suggestedProfilesToFollowMapDTO) {
            // Entries that fail to map are dropped here too.
            val suggestedProfiles = this.users.mapNotNull {
                suggestedProfileMapper.toProfileModelFromMap(it)
            }

            // variant and feedPosition keep their defaults
            SuggestedProfilesToFollow(
                id = type,
                title = title,
                body = description,
                items = suggestedProfiles
            )
        }
    }
}
