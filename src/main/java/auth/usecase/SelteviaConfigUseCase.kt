/*
 * Builds a cold flow that emits a single Seltevia view config made from a web view path and a
 * public key.
 */
package auth.usecase

import logging.Logger
import seltevia.SelteviaViewConfig
import java.io.InvalidObjectException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelteviaConfigUseCase {

    fun execute(webViewPath: String, publicKey: String): Flow<SelteviaViewConfig> = flow {
        // Validation runs when the flow is collected, not when execute is called. An empty path or
        // key makes collection throw InvalidObjectException to the collector.
        if (webViewPath.isEmpty() || publicKey.isEmpty()) {
            Logger.warning("webviewPath $webViewPath")
            throw InvalidObjectException("config is invalid, path or public key is null")
        }
        val config = SelteviaViewConfig(webViewPath, publicKey)
        emit(config)
    }
}
