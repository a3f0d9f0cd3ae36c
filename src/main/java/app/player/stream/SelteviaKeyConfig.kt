package app.player.stream

import app.environment3.EnvironmentUrls

/**
 * The Seltevia challenge settings for registering a password: the site key that registration uses
 * (the client id, as GIDataSourceImpl.register sends it) and the challenge page.
 */
class SelteviaKeyConfig(private val configResolver: EnvironmentUrls) : StreamUrls {
    override val streamUrl: String
        get() = configResolver.clientId

    override val licenseUrl: String
        get() = configResolver.selteviaUrl
}
