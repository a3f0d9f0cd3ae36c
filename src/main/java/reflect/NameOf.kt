package reflect

import kotlin.reflect.KClass

/**
 * The class's full name, which the plugin factories use as their registry id.
 */
fun KClass<*>.nameOf(): String = java.name
