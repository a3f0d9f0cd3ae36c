/*
 * Checks for the notification-posting permission and requests it, giving the answer to a request
 * through a callback.
 */
package app.notifications5

interface PostPermission {
    fun requestPermission(arePermissionsGranted: (Boolean) -> Unit)
    fun hasPermission(): Boolean
}
