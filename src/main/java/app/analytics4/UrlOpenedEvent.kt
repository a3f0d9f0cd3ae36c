/*
 * Describes a url_opened event for an element within a section, with type and event fixed to the
 * button and tapped descriptions.
 */
package app.analytics4

import app.ui.events.Button2
import app.ui.events.Descriptor
import app.ui.events.NamedValue
import app.ui.events.Tapped

internal class UrlOpenedEvent(
  private val element: NamedValue,
  private val section: Descriptor,
  private val context: Map<String, String>
) :
  Event {

  override val name: String
    get() = "url_opened"

  /**
   * Context entries are put after the four fixed keys, so a matching key replaces its value.
   */
  override val attributes: Map<String, String>
    get() = hashMapOf(
      "element" to element.value,
      "section" to section.value,
      "type" to Button2.description,
      "event" to Tapped.description
    ).apply { context.forEach { (k, v) -> put(k, v) } }
}
