/*
 * Describes a user_interaction event whose attributes name the element, its kind and the
 * interaction, followed by any extra context entries.
 */
package app.analytics4

import app.ui.events.ElementKind
import app.ui.events.InteractionEvent
import app.ui.events.NamedValue

internal class UserInteractionEvent(
  private val element: NamedValue,
  private val type: ElementKind,
  private val event: InteractionEvent,
  private val context: Map<String, Any> = hashMapOf()
) : Event {
  override val name: String
    get() = "user_interaction"

  /**
   * A new map is built on each read.
   */
  override val attributes: Map<String, Any>
    get() =
      hashMapOf<String, Any>(
        "element" to element.value,
        "event" to event.description,
        "type" to type.description
      ).apply {
        // Merged after the three fixed keys, so context can overwrite element, event or type.
        context.forEach { (k, v) ->
          put(k, v)
        }
      }
}
