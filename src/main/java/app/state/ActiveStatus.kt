/*
 * Two states, each carrying its boolean: Inactive maps to false and Active to true.
 */
package app.state

enum class ActiveStatus(val status: Boolean) {
    Inactive(false),
    Active(true)
}
