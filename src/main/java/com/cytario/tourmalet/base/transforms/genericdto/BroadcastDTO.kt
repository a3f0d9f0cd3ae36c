/*
 * Describes one broadcast (availability, schedule, type, video ID, language, packages and duration
 * in milliseconds) and answers locale checks through LocaleAware.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep
import localization.LocaleAware
import java.util.Locale

@Keep
data class BroadcastDTO(
    var availability: AvailabilityDTO? = null,
    var schedule: ScheduleDTO? = null,
    var type: String? = null,
    var videoID: String? = null,
    var language: String? = null,
    var packages: List<String> = listOf(),
    var durationMs: Long? = null
) : LocaleAware {

    // Case-insensitive comparison of the requested language with this broadcast's language
    override fun supportsLocale(targetLanguage: String): Boolean {
        // A null language never matches, because the lowercased target is never null; for example,
        // "EN" against "en" matches, and Locale.ROOT keeps the result independent of the device
        // locale.
        return targetLanguage.lowercase(Locale.ROOT) == language?.lowercase(Locale.ROOT)
    }

}
