/*
 * Holds the picture-in-picture check and toggle dependencies, initializes with Unit when
 * constructed, and defines no functions.
 */
package app.feature

import app.pip2.PipDisabler
import app.pip2.PipEnabler
import app.pip2.PipStateChecker

internal class PictureInPictureFeature(
    private val isPictureInPictureEnabled: PipStateChecker,
    private val enablePictureInPicture: PipDisabler,
    private val disablePictureInPicture: PipEnabler,
) : BaseViewModel<Unit>(){

    init {
        initialize(Unit)
    }
}
