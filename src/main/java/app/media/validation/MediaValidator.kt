/*
 * Validation of picked media URIs, whose outcome is either metadata for every item, a plain Valid,
 * or which limit was exceeded along with that limit.
 */
package app.media.validation

import android.content.Context
import android.net.Uri
import ui2.MediaMetaData

interface MediaValidator {
    val maxItems: Int
    fun validate(mediaUris: List<Uri>, appContext: Context): ValidationResult
    sealed class ValidationResult {
        class Validated(val mediaMetaData: List<MediaMetaData>) : ValidationResult()
        class TooManyItems(val maxNumberItems: Int) : ValidationResult()
        class TooLargeMedia(val maxMediaSizeMB: Int) : ValidationResult()
        class TooLongMedia(val maxMediaSizeSeconds: Int) : ValidationResult()
        /**
         * Returned when some URI gave no cursor, so no metadata list is supplied.
         */
        object Valid : ValidationResult()
    }
}
