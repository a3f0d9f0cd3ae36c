/*
 * Mutable per-call record; volatile fields make values written on one thread visible to readers on
 * another.
 */
package network.status

class CallTimings(@JvmField val startTime : Long) {
    @JvmField
    @Volatile
    var statusCode : Int = 0
    @JvmField
    @Volatile
    var requestSentTime : Long = 0
    @JvmField
    @Volatile
    var responseReceivedTime : Long = 0
}
