package playerhost

import upload2.UploadServiceInjector

interface PlayerOverlayProvider {
    /**
     * Implementers supply the overlay state as an UploadServiceInjector.
     */
    val overlayState: UploadServiceInjector
}
