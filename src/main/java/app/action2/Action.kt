/*
 * Declares one no-argument run operation for implementers to carry out.
 */
package app.action2

interface Action {
    fun run()
}
