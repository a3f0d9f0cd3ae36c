/*
 * Creates error transformers that share this factory's reporter. The meta variant wraps a new
 * error transformer for JSON:API documents together with the extractor.
 */
package api

import app.sonic.log.SonicErrorReporter

class ErrorTransformerFactory(
    private val errorHandler: SonicErrorReporter,
    private val metaParser: VellaLioExtractor
) {
    fun <T : Any> createErrorTransformer() : ErrorHandlingTransformer<T> {
        return ErrorHandlingTransformer<T>(errorHandler)
    }

    fun <T : Any> createMetaErrorTransformer(): MetaErrorTransformer<T> {
        return MetaErrorTransformer(createErrorTransformer(), metaParser)
    }
}
