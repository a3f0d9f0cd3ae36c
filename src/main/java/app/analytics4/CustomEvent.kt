/*
 * Event named by type; each attributes read copies the context into a new map.
 */
package app.analytics4

class CustomEvent(private val type: String, private val context: Map<String, Any> = hashMapOf()) : Event {
  override val name: String
    get() = type

  override val attributes: Map<String, Any>
    get() = hashMapOf<String, Any>().apply {
      context.forEach { (k, v) -> put(k, v) }
    }
}
