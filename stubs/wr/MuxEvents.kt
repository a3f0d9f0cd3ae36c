// Stands in for the event bus of the Mux Data core SDK (video quality analytics; not served on Maven Central), under
// the obfuscated names the app calls: a_2 an event, c_2 the bus (a = dispatch, b = add a listening session,
// c = remove all listeners), h_2 an internal player error (code, message). The bus hands each event to its sessions.
package wr

open class a_2 {
    open val type: String get() = javaClass.simpleName
}

class h_2(val code: Int, val message: String) : a_2()

class c_2 {
    private val listeners = mutableListOf<cs.d_2>()

    fun a(event: a_2) {
        listeners.toList().forEach { it.handle(event) }
    }

    fun b(listener: cs.d_2) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun c() {
        listeners.clear()
    }
}
