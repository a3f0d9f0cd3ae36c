/*
 * Applies a finished image request's drawable to an ImageTarget directly, with no transition. Its
 * nested factory is the instance held by RequestAction.RequestActionFactory.DEFAULT.
 */
package app.image

import coil.request.ErrorResult as RequestError
import coil.request.ImageResult as RequestResult
import coil.request.SuccessResult as RequestSuccess

class ImageTargetAction(
    private val target: ImageTarget,
    private val result: RequestResult,
) : RequestAction {

    override fun execute() {
        // A success passes its drawable to onLoadStarted, and an error passes its drawable to
        // onLoadCleared.
        when (result) {
            is RequestSuccess -> target.onLoadStarted(result.drawable)
            is RequestError -> target.onLoadCleared(result.drawable)
        }
    }

    class ImageTargetActionFactory : RequestAction.RequestActionFactory {
        override fun create(target: ImageTarget, result: RequestResult): RequestAction = ImageTargetAction(target, result)

        /**
         * Instances hold no state, so any two compare equal and share one hash code.
         */
        override fun equals(other: Any?) = other is ImageTargetActionFactory
        override fun hashCode() = ImageTargetActionFactory::class.java.hashCode()
    }
}
