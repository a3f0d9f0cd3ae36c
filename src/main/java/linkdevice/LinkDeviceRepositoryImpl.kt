/*
 * Sends a linking code to SonicDataSource and turns the response into a LinkingResult.
 */
package linkdevice

import linking.LinkingResult
import sonic.datasource.SonicDataSource
import sonic.linking.LinkDeviceRequest

internal class LinkDeviceRepositoryImpl(
    private val dataSource: SonicDataSource
) : LinkDeviceRepository {

    override suspend fun linkDeviceCode(linkingCode: String): LinkingResult {
        val response = dataSource.submitLinkingCode(LinkDeviceRequest(linkingCode))
        // Only a failed response has its details extracted, through LinkingResult.fromResponse, as
        // the result's second argument.
        return if (response.isSuccessful) {
            LinkingResult(true)
        } else {
            LinkingResult(false, LinkingResult.fromResponse(response))
        }
    }
}
