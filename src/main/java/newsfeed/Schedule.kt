/*
 * Maps a schedule DTO into start and finish Dates, using the time of mapping for a null DTO or a
 * missing endpoint.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.ScheduleDTO
import java.util.Date

data class Schedule(
    val start: Date = Date(),
    val finish: Date = Date()
) {
    companion object {
        fun from(dto: ScheduleDTO?): Schedule {
            if (dto == null) return Schedule()

            val start  = dto.start?.toDate() ?: Date()
            val finish = dto.finish?.toDate() ?: Date()

            return Schedule(
                start = start,
                finish = finish
            )
        }
    }
}
