/*
 * Two-state status, idle or busy, held as singleton objects.
 */
package app.platform2

sealed class Status {
    object Idle : Status()

    object Busy : Status()
}
