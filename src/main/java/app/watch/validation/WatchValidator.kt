/*
 * Turns a race document into the app's Race model. toRace rejects a null document, and a missing
 * or blank id, with IllegalArgumentException. It then copies the fields across, converting nested
 * broadcasts, schedules, timestamps and images through the private extension helpers below.
 * Broadcasts are narrowed to the one language the localisation transformer picks, so a race keeps
 * only the broadcasts in that language.
 */
package app.watch.validation

import app.details.ActivityTab
import app.details.Broadcast
import app.details.BroadcastType
import app.details.MediaImage
import app.details.Race
import app.details.Schedule
import app.localisation.LocalisationTransformer
import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO
import com.cytario.tourmalet.base.transforms.genericdto.ScheduleDTO
import com.cytario.tourmalet.domain.watch.data.model.dto.MediaImageDTO
import com.cytario.tourmalet.domain.watch.data.model.dto.WatchDTO
import com.google.firebase.Timestamp
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Checks a race document and turns it into a [Race] in the user's language: the title and the
 * broadcasts come from the language the localisation transformer picks. A document without an id
 * is invalid and throws, so the caller can leave it out and count it.
 */
class WatchValidator(private val localisation: LocalisationTransformer) {

    fun toRace(dto: WatchDTO?): Race {
        val race = requireNotNull(dto) { "Race document without data" }
        // takeIf turns a blank id such as "  " into null, so a blank id and a missing id fail the
        // same requireNotNull.
        val id = requireNotNull(race._id?.takeIf { it.isNotBlank() }) { "Race document without an id" }
        // When the transformer picks no broadcast, language is null, and the filter below then
        // keeps only broadcasts whose own language is also null.
        val language = localisation.broadcast(race.broadcasts)?.language
        // Absent nested objects become null. Media go into a LinkedHashSet, which keeps first-seen
        // order and drops images equal to an earlier one. A missing feed filter becomes an empty
        // string, and activity tabs without an id are dropped.
        return Race(
            id = id,
            localisedBroadcasts = race.broadcasts.filter { it.language == language }.map { it.toBroadcast() },
            raceType = race.raceType,
            title = race.title?.let { localisation.text(it) },
            tier = race.tier,
            isHidden = race.isHidden,
            category = race.category,
            cityStart = race.city?.start,
            cityFinish = race.city?.finish,
            nation = race.nation,
            distance = race.distance,
            dynamicLink = race.dynamicLink,
            schedule = race.schedule?.toSchedule(),
            logo = race.logo?.toMediaImage(),
            heroImage = race.heroImg?.toMediaImage(),
            media = race.media.orEmpty().mapTo(LinkedHashSet()) { it.toMediaImage() },
            feedFilter = race.feedFilter?.id.orEmpty(),
            activityTabs = race.activityTabs?.mapNotNull { tab ->
                tab.id?.let { ActivityTab(id = it, locKey = tab.locKey.orEmpty(), packages = tab.packages) }
            },
        )
    }

    /**
     * Both country lists are null when the broadcast has no availability, and the raw type string
     * is resolved through BroadcastType.fromType.
     */
    private fun BroadcastDTO.toBroadcast() = Broadcast(
        countryBlacklist = availability?.countryBlacklist,
        countryWhitelist = availability?.countryWhitelist,
        schedule = schedule?.toSchedule(),
        packages = packages,
        type = BroadcastType.fromType(type),
        videoId = videoID,
        language = language,
    )

    /**
     * Each end converts on its own, so a schedule with only a start keeps a null finish.
     */
    private fun ScheduleDTO.toSchedule() = Schedule(start = start?.toZonedDateTime(), finish = finish?.toZonedDateTime())

    /**
     * Converts in the device's default time zone, so one Timestamp shows different wall-clock
     * times on devices in different zones.
     */
    private fun Timestamp.toZonedDateTime(): ZonedDateTime = toDate().toInstant().atZone(ZoneId.systemDefault())

    private fun MediaImageDTO.toMediaImage() = MediaImage(id = mediaID, width = width, height = height)
}
