package app.media.validation

import app.dalledex.BikeInfoFields
import ui2.MediaUi
import java.util.Calendar

/**
 * Handles the validation of the upload input
 */
class UploadValidator {

    /**
     * Set once when the class loads, so it does not move on if the year changes while the app
     * runs.
     */
    companion object {
        // Latest accepted production year: the next calendar year
        private val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
    }

    /**
     * Whether there are any media items selected
     */
    fun hasMediaItems(mediaItems: List<MediaUi>): Boolean {
        return mediaItems.isNotEmpty()
    }

    /**
     * Whether the bike info is complete.
     */
    fun hasCompleteBikeInfo(bikeInfoFields: BikeInfoFields): Boolean {
        return bikeInfoFields.manufacturer.value.isNotEmpty() &&
                bikeInfoFields.model.value.isNotEmpty() &&
                bikeInfoFields.year.value.isNotEmpty() &&
                bikeInfoFields.bikeType.value.isNotEmpty()
    }

    /**
     * Is the selected year of bike production valid?
     */
    fun isValidYear(year: String): Boolean {
        return try {
            // Empty, blank, non-numeric or space-padded input throws here and yields false below.
            val yearInt = year.toInt()
            // Inclusive range: 1885 and next year pass, 1884 fails.
            yearInt in 1885..maxYear
        } catch (e: NumberFormatException) {
            false
        }
    }
}
