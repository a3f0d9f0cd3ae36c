/*
 * Describes a single analytics event for a user interaction, reported under the name
 * "user_interaction". Its values come from constructor arguments or from a configuration block
 * that calls the setters. attributes() flattens them into a string map with snake_case keys.
 */
package app.analytics.events

import app.item.BaseItem

class UserInteractionEvent(
    element: String = "",
    type: String = "",
    event: String = "selected",
    itemId: String = "",
    itemName: String = "",
    origin: String = "",
) : BaseItem(element, type, event) {

    companion object {}


    override var element: String = element


    override var type: String = type


    private var itemId: String = itemId
    private var itemName: String = itemName
    private var origin: String = origin


    /**
     * Starts from all defaults (empty strings, event "selected") and then runs the block on the
     * new instance. Inside the block the private item fields can only be changed through the
     * setters below.
     */
    constructor(videoEvent: UserInteractionEvent.() -> Unit) : this() {
        videoEvent(this)
    }


    override fun name(): String {
        return "user_interaction"
    }

    /**
     * The event value is read through the inherited getEvent() instead of a field in this class,
     * so whatever the base class holds is what gets reported.
     */
    override fun attributes(): HashMap<String, String> {
        return hashMapOf(
            "element" to element,
            "type" to type,
            "event" to getEvent(),
            "item_id" to itemId,
            "item_name" to itemName,
            "origin" to origin,
        )
    }


    fun setItemId(itemId: String) {
        this.itemId = itemId
    }

    fun setItemName(itemName: String) {
        this.itemName = itemName
    }

    fun setOrigin(origin: String) {
        this.origin = origin
    }

    class VideoInfo(

        val videoId: String = "",
        val videoTitle: String = "",
        val origin: String = "",
    )
}
