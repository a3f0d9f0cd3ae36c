package sonic

import com.veltavo.sonicclient.model.SUser
import web.WebResult

/**
 * Reads the signed-in user from Sonic.
 */
interface SonicUserRepository {
    suspend fun getUser(): WebResult<SUser>
}
