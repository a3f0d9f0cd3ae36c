/*
 * Passes the session id into a fresh g_2 without turning empty into null.
 */
package mux.data

import zr.g_2

data class MuxCustomerViewData(
    val muxViewSessionId: String
) {

    fun toViewData(): g_2 {
        return g_2().apply {
            k(muxViewSessionId)
        }
    }
}
