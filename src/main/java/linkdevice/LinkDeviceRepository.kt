/*
 * Contract for submitting a device-linking code and getting back a LinkingResult.
 */
package linkdevice

import linking.LinkingResult

interface LinkDeviceRepository {

    suspend fun linkDeviceCode(linkingCode: String): LinkingResult
}
