/*
 * Maps reaction payloads from the feed data layer into app models and fills gaps with defaults:
 * zero counts, the current time, empty strings and the LIKE reaction. Reaction responses become
 * ReactionDTOs, and these are then turned into ReactionUser entries; any entry that fails to map
 * is dropped.
 */
package app.feed.mapper

import app.feed.model.Reaction
import app.feed.model.ReactionCounts
import app.feed.model.ReactionUser
import com.cytario.tourmalet.feed.data.datasource.model.ReactionDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionResponseDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionUserDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionUserResponseDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionsCountDTO
import java.time.Instant
import logging.Logger

class ReactionMapper {

    private fun ReactionUserResponseDTO?.toUserDto() = ReactionUserDTO(
        firebaseID = this?.firebaseID,
        username = this?.username,
        profileImg = this?.profileImg,
        tourmalet_user_type = this?.tourmalet_user_type,
    )

    /**
     * The value is seconds since the epoch; a null gives the current time, so a missing timestamp
     * reads as now.
     */
    private fun Long?.toInstant() = this?.let { Instant.ofEpochSecond(this) } ?: Instant.now()

    /**
     * The name is uppercased before matching, so a lowercase name finds its uppercase constant; a
     * null gives LIKE, but an unknown name makes valueOf throw.
     */
    private fun String?.toReactionType(): Reaction =
        this?.uppercase()?.let { Reaction.valueOf(it) } ?: Reaction.LIKE


    /**
     * Convert ReactionsCountDTO to ReactionCounts
     */
    fun toReactionCounts(dto: ReactionsCountDTO): ReactionCounts = ReactionCounts(
        like = dto.like ?: 0,
        love = dto.love ?: 0,
        laugh = dto.laugh ?: 0,
        sad = dto.sad ?: 0,
        angry = dto.angry ?: 0,
        wow = dto.wow ?: 0
    )

    /**
     * Convert ReactionResponseDTO to ReactionDTO
     */
    fun toReactionDto(responseDTO: ReactionResponseDTO?) = ReactionDTO(
        created = responseDTO?.created?.seconds.toInstant(),
        type = responseDTO?.type,
        subtype = responseDTO?.subtype,
        user = responseDTO?.user.toUserDto()
    )

    /**
     * Convert List of ReactionDTO to List of ReactionUser
     */
    fun toReactionModels(listDto: List<ReactionDTO>): List<ReactionUser> = buildList {
        // Each entry is built inside its own try, so one that throws, such as an unknown subtype,
        // is logged and left out while the rest are kept.
        listDto.forEach { reactionDto ->
            try {
                add(
                    ReactionUser(
                        created = reactionDto.created ?: Instant.now(),
                        userId = reactionDto.user?.firebaseID ?: "",
                        username = reactionDto.user?.username ?: "",
                        profileImg = reactionDto.user?.profileImg ?: "",
                        isVerified = reactionDto.user?.tourmalet_user_type?.contains("ver")
                            ?: false,
                        reaction = reactionDto.subtype.toReactionType()
                    )
                )
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    companion object;
}
