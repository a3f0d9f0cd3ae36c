/*
 * Describes one media entry by name, URI, type, order, size and duration.
 */
package content.model

data class MediaV3(
    val name:     String,
    val uri:      String,
    val type:     String,
    val order:    Int,
    val size:     Long,
    val duration: Int,
)
