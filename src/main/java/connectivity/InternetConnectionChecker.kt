package connectivity

/**
 * Tells whether the device currently has a working internet connection.
 */
interface InternetConnectionChecker {
    fun isConnected(): Boolean
}
