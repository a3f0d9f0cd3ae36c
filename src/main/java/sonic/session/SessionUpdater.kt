/*
 * Contract for classes that create an API client from SonicApiClient2 params.
 */
package sonic.session

import api.SonicApiClient2

interface SessionUpdater {

    suspend fun update(
        params: SonicApiClient2.Params
    )
}
