/*
 * Crossfades from a target's current drawable to a request result's drawable. The factory decides
 * for each result: failures and memory-cache hits go to the DEFAULT factory with no fade, and
 * other successes get a TransitionAction carrying the factory's duration and size flag. Both the
 * action and the factory reject a non-positive duration when constructed.
 */
package app.image

import coil.drawable.CrossfadeDrawable as FadeDrawable
import coil.request.ErrorResult as RequestError
import coil.request.ImageResult as RequestResult
import coil.request.SuccessResult as RequestSuccess
import coil.decode.DataSource as DataSource2

class TransitionAction(
    private val target: ImageTarget,
    private val result: RequestResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : RequestAction {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * The fifth argument is fadeStart. It is true unless the result is a success whose placeholder
     * was cached, so a failure or an uncached success passes true.
     */
    override fun execute() {
        // Fade from the target's current drawable to the result's drawable.
        val transition = FadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is RequestSuccess ||
                    !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        // The same crossfade drawable goes to onLoadStarted on success and to onLoadCleared on
        // error.
        when (result) {
            is RequestSuccess -> target.onLoadStarted(transition)
            is RequestError -> target.onLoadCleared(transition)
        }
    }

    /**
     * By default the fade lasts 100 ms and preferExactIntrinsicSize is false.
     */
    class TransitionActionFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : RequestAction.RequestActionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * A TransitionAction is created here only for successes that did not come from the memory
         * cache.
         */
        override fun create(target: ImageTarget, result: RequestResult): RequestAction {
            // Skip the transition for failed results and memory cache hits.
            if (result !is RequestSuccess) {
                return RequestAction.RequestActionFactory.DEFAULT.create(target, result)
            }
            // A memory-cache hit is applied at once through DEFAULT. Any other source, such as
            // DISK or NETWORK, still fades.
            if (result.dataSource == DataSource2.MEMORY_CACHE) {
                return RequestAction.RequestActionFactory.DEFAULT.create(target, result)
            }
            return TransitionAction(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Equality compares both settings by value, which matches hashCode, so two factories with
         * the same settings are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is TransitionActionFactory) {
                return durationMillis == other.durationMillis &&
                        preferExactIntrinsicSize == other.preferExactIntrinsicSize
            }
            return false
        }

        override fun hashCode(): Int {
            // For example, duration 100 with false gives 100 * 31 + 1237 = 4337.
            return durationMillis * 31 + preferExactIntrinsicSize.hashCode()
        }
    }
}
