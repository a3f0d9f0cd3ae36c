/*
 * Declares one factory method that returns an UploadServiceInjector to callers.
 */
package playerhost

import upload2.UploadServiceInjector

interface PlayerOverlayProvider {
    /**
     * Implementers supply an UploadServiceInjector.
     */
    fun createUploadServiceInjector(): UploadServiceInjector
}
