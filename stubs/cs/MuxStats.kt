// Stands in for the player session of the Mux Data core SDK (video quality analytics; not served on Maven Central),
// under the obfuscated names the app calls: c_2 the player listener the session reads (a/d source width/height,
// b/i player width/height, e paused, f bitrate, g mime type, h duration, j frame rate, getCurrentPosition), d_2 the
// session (u = set the host device, v = set the network api, h = debug logging, t = update customer data,
// w = screen size, s = release). There is no analytics server: the session keeps its view's state and the events it
// was handed, and logs them through the host device when debug logging is on; it sends nothing.
package cs

import muxsource.MuxDataSourceApi

interface c_2 {
    fun a(): Int?
    fun b(): Int
    fun d(): Int?
    fun e(): Boolean
    fun f(): Int?
    fun g(): String
    fun h(): Long?
    fun i(): Int
    fun j(): Float?
    fun getCurrentPosition(): Long
}

class d_2(
    private val listener: c_2,
    val playerName: String,
    customerData: zr.d_2,
    private val sentryEnabled: Boolean,
) {
    var customerData: zr.d_2 = customerData
        private set
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    var released = false
        private set
    private var debug = false
    private val events = mutableListOf<String>()

    /** The names of the events this view was handed, oldest first. */
    val eventNames: List<String> get() = events.toList()

    fun h(enableDebug: Boolean, verbose: Boolean) {
        debug = enableDebug
    }

    fun t(customerData: zr.d_2) {
        this.customerData = customerData
    }

    fun w(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    fun s() {
        released = true
    }

    /** Called by the event bus (wr.c_2) for each dispatched event. */
    fun handle(event: wr.a_2) {
        if (released) return
        events.add(event.type)
        if (debug) {
            device?.logMessage("MuxStats", "${event.type} at ${listener.getCurrentPosition()} ms, paused=${listener.e()}")
        }
    }

    companion object {
        private var device: MuxDataSourceApi? = null
        private var network: Any? = null

        @JvmStatic
        fun u(hostDevice: MuxDataSourceApi) {
            device = hostDevice
        }

        @JvmStatic
        fun v(networkApi: Any) {
            network = networkApi
        }
    }
}
