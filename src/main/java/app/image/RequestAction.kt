package app.image

import coil.request.ImageResult as RequestResult

interface RequestAction
{
    fun execute()

    // Picks an action for each result. Factories in this package define equals by their settings,
    // so equal configurations compare equal.
    interface RequestActionFactory {

        /** Create a new [RequestAction] for the current request status. */
        fun create(target: ImageTarget, result: RequestResult): RequestAction

        companion object {
            /* A [RequestActionFactory] that applies the result to the target without a transition. */
            @JvmField val DEFAULT: RequestActionFactory = ImageTargetAction.ImageTargetActionFactory()
        }
    }
}
