package clientconfig

/**
 * The client's configuration; one instance per process, handed to Koin by the auth module.
 */
class ClientConfig private constructor() {
    companion object {
        private val shared: ClientConfig by lazy { ClientConfig() }

        fun getInstance(): ClientConfig = shared
    }
}
