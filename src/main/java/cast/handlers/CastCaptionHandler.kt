/*
 * Declares a cast CaptionHandler holding a CastManager; its body declares no members.
 */
package cast.handlers

import cast.CastManager

class CastCaptionHandler(
    private val castInteractor: CastManager
) : CaptionHandler
