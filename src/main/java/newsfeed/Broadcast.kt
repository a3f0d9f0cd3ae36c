/*
 * Maps a broadcast DTO into a Broadcast with non-null fields, using empty strings and -1 when
 * values are missing.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO

data class Broadcast(
    val schedule: Schedule? = null,
    val type: String = "",
    val videoID: String = "",
    val language: String = "",
    val packages: List<String> = emptyList(),
    val durationMS: Long = -1
) {
    companion object {
        fun from(dto: BroadcastDTO?): Broadcast {
            // A null DTO gives all defaults, including a null schedule. A non-null DTO always gets
            // a Schedule, even when its schedule DTO is null, because Schedule.from returns
            // defaults.
            if (dto == null) return Broadcast()

            return Broadcast(
                schedule = Schedule.from(dto.schedule),
                type = dto.type ?: "",
                videoID = dto.videoID ?: "",
                language = dto.language ?: "",
                packages = dto.packages,
                durationMS = dto.durationMs ?: -1L
            )
        }
    }
}
