// Stands in for the playback events of the Mux Data core SDK (video quality analytics; not served on Maven Central),
// under the obfuscated names the app creates: u_2 the playback event (l = attach bandwidth metrics), and one subclass
// per event kind (view start/end, play, pause, seek, rebuffer, request completed, ...). Each takes the player data,
// which the app passes as null.
package yr

open class u_2(val playerData: Any?) : wr.a_2() {
    var bandwidthMetrics: zr.a_2? = null
        private set

    fun l(data: zr.a_2?) { bandwidthMetrics = data }
}

class a_2(playerData: Any?) : u_2(playerData)
class b_2(playerData: Any?) : u_2(playerData)
class h_2(playerData: Any?) : u_2(playerData)
class i_2(playerData: Any?) : u_2(playerData)
class m_2(playerData: Any?) : u_2(playerData)
class s_2(playerData: Any?) : u_2(playerData)
class t_2(playerData: Any?) : u_2(playerData)
class v_2(playerData: Any?) : u_2(playerData)
class w_2(playerData: Any?) : u_2(playerData)
class x_2(playerData: Any?) : u_2(playerData)
class y_2(playerData: Any?) : u_2(playerData)
class z_2(playerData: Any?) : u_2(playerData)
class a0_2(playerData: Any?) : u_2(playerData)
class e0_2(playerData: Any?) : u_2(playerData)
class f0_2(playerData: Any?) : u_2(playerData)
class g0_2(playerData: Any?) : u_2(playerData)
class h0_2(playerData: Any?) : u_2(playerData)
class i0_2(playerData: Any?) : u_2(playerData)
