package sonic

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SUser
import kotlinx.coroutines.rx2.await
import web.WebResult

/**
 * Reads the signed-in user (users/me) through the Sonic client, once [startLuna] has set it up (it does nothing when
 * Luna has started); a failed start or request gives a Failure.
 */
class SonicUserRepositoryImpl(
    private val startLuna: suspend () -> Unit,
    private val sonicRepository: () -> SonicRepository
) : SonicUserRepository {

    override suspend fun getUser(): WebResult<SUser> =
        try {
            startLuna()
            WebResult.Success(sonicRepository().getMe().await())
        } catch (e: Exception) {
            WebResult.Failure(e)
        }
}
