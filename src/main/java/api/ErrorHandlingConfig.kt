/*
 * Bundles a SonicErrorReporter and a VellaLioExtractor as private properties.
 */
package api

import app.sonic.log.SonicErrorReporter

class ErrorHandlingConfig(
    private val errorHandler: SonicErrorReporter,
    private val metaParser: VellaLioExtractor
)
