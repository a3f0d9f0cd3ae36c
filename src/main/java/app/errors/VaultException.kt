/*
 * Application exception type that carries only a message.
 */
package app.errors

class VaultException(message: String) : AppException(message) {
    companion object {
        const val serialVersionUID = 1L
    }
}
