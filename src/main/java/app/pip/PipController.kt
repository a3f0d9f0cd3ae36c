/*
 * Contract for switching pip on and off and asking whether it is on.
 */
package app.pip

interface PipController {
    fun enablePip()
    fun disablePip()
    fun isPipEnabled(): Boolean
}
