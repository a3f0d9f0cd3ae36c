package content.model

/**
 * Edited values of a post; only type, description, components and bikeType are required.
 */
data class PostEdited(
    val type:           String,
    val title:          String?  = null,
    val description:    String,
    val manufacturer:   String?  = null,
    val model:          String?  = null,
    val year:           String?  = null,
    val components:     List<Component>,
    val bikeType:       String   = ""
)
