/*
 * Builds the attributes of a developer analytics event from the element's value, the user and
 * install ids, and any extra context entries.
 */
package analytics2

import app.analytics4.Event
import app.ui.events.NamedValue

internal class DeveloperEvent(
    private val element: NamedValue,
    private val firebaseId: String,
    private val installId: String,
    private val context: Map<String, String> = hashMapOf()
) : Event {

    override val name: String = "developer_event"

    // Built on every read so later changes to the context are included
    override val attributes: Map<String, String>
        get() {
            val result = hashMapOf(
                "element" to element.value,
                "user_id" to firebaseId,
                "install_id" to installId
            )
            // Context entries are put last, so a context key such as user_id replaces the base
            // value.
            context.map { result.put(it.key, it.value) }
            return result
        }
}
