/*
 * Contract for loading the data the uploader screen needs.
 */
package app.upload.usecase

import uploader.screen.UploaderScreenRequirements

interface UploaderInfoUseCase {
    suspend fun execute(): UploaderScreenRequirements
}
