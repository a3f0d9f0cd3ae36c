package app.player.stream

import app.auth5.SonicUser
import app.auth5.UsernamePasswordProvider
import app.auth6.bearerHeader
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore

/**
 * Reads the signed-in Sonic user with the stored session token.
 */
class SonicUserRepository(
    private val api: SonicCredentialsApi,
    private val tokenStore: SonicTokenStore,
) : StreamFetcher {

    /**
     * A failed request, an error status or a body without data is a failure; a user with no
     * username (no username/password credentials yet) has an empty one.
     */
    override suspend fun fetchStreamResult(): Result<SonicUser> = runCatching {
        val response = api.getUser(bearerHeader(tokenStore.sonicToken))
        val data = response.body()?.takeIf { response.isSuccessful }?.getAsJsonObject("data")
            ?: error("Sonic user request failed with status ${response.code()}")
        val attributes = data.getAsJsonObject("attributes")
        fun text(name: String) = attributes?.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        SonicUser(
            firstName = text("firstName"),
            userId = data.get("id")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
            usernamePasswordProvider = UsernamePasswordProvider(text("username")),
        )
    }
}
