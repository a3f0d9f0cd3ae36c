// Stands in for the network side of the Mux Data SDK (video quality analytics; not served on Maven Central): the
// beacon sender the app hands to the session through cs.d_2.v. There is no analytics server here, and the session
// stand-in (cs.d_2) keeps its events itself, so nothing is ever queued and flush has nothing to send.
package muxsource

import app.network.EventSender

class MuxNetworkSender : EventSender {
    override fun flush() {}
}
