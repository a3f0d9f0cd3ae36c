/*
 * Class reference for when Kotlin reflection is not available. Equality and hash follow the
 * wrapped Java class. Listing members throws, and the string form appends a notice.
 */
package ro0

import kotlin.reflect.KCallable

class u_2(jClass: Class<*>, moduleName: String) : e_2 {
    private val a: Class<*> = jClass
    private val b: String = moduleName

    override fun c(): Class<*> = a

    override val members: Collection<KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?) = other is u_2 && c() == other.c()

    override fun hashCode(): Int = c().hashCode()

    override fun toString() = c().toString() + " (Kotlin reflection is not available)"
}
