// Stands in for Espresso's idling registry (not on the build's class path): a_2.a() is the shared
// registry, b(resource) registers an idling resource once and says whether it was new.
package q5

import ur.a_2 as IdlingResource

class a_2 private constructor() {
    private val resources = LinkedHashSet<IdlingResource>()

    val registered: List<IdlingResource>
        @Synchronized get() = resources.toList()

    @Synchronized
    fun b(vararg resource: IdlingResource): Boolean {
        var added = true
        resource.forEach { added = resources.add(it) && added }
        return added
    }

    companion object {
        private val instance = a_2()

        fun a(): a_2 = instance
    }
}
