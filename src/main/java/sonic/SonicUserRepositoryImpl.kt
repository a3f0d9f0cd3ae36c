package sonic

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SUser
import kotlinx.coroutines.rx2.await
import web.WebResult

/**
 * Reads the signed-in user (users/me) through the Sonic client; a failed request gives a Failure.
 */
class SonicUserRepositoryImpl(private val sonicRepository: () -> SonicRepository) : SonicUserRepository {

    override suspend fun getUser(): WebResult<SUser> =
        try {
            WebResult.Success(sonicRepository().getMe().await())
        } catch (e: Exception) {
            WebResult.Failure(e)
        }
}
