/*
 * Wraps a factory that builds cast connection metadata for a channel or non-channel target,
 * passing through any URISyntaxException the factory throws.
 */
package app.feature

import app.cast7.CastConnectionMetadata
import app.usecase2.CastConnectionMetadataFactory
import java.net.URISyntaxException

internal class CastFeature(
    private val getCastConnectionMetadataUseCase: CastConnectionMetadataFactory
) {
    @Throws(URISyntaxException::class)
    fun getCastConnectionMetadata(isChannel: Boolean): CastConnectionMetadata {
        return getCastConnectionMetadataUseCase.createConnectionMetadata(isChannel)
    }
}
