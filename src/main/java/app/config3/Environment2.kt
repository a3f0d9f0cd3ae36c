/*
 * Two environments whose constant names can be listed in declaration order.
 */
package app.config3

enum class Environment2 {
    STAGING,
    PRODUCTION;

    companion object {
        fun getNames(): Array<String> {
            return entries.map { it.name }.toTypedArray()
        }

    }
}
