/*
 * Groups an item's type, title, description and media list with its spec fields; every field is
 * required and non-null.
 */
package content.model

data class ContentItem (
    val type: String,
    val title: String,
    val description: String,
    val media: List<MediaV3>,

    //Specs
    val manufacturer: String,
    val model:        String,
    val year:         String,
    val components:   List<Component>,
    val bikeType:     String
)
