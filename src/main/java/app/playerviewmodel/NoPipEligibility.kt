/*
 * Always reports picture-in-picture as unavailable, whatever the device supports.
 */
package app.playerviewmodel

class NoPipEligibility : PipEligibility {
    override fun isPipEligible() = false
}
