package postrequest

import androidx.annotation.Keep

/**
 * One bike component of a post request: its kind and the value the user entered.
 */
@Keep
data class ComponentRequest(
    val type: String,
    val value: String
)
