/*
 * View state of the call-to-action button; Completion and Scheduled carry values, the rest are
 * singletons. HeroStandaloneState defaults to Subscribe.
 */
package app.state5

sealed interface CtaButtonViewState {
    object Init: CtaButtonViewState
    object Play: CtaButtonViewState
    class Completion(val isCompleted: Boolean) : CtaButtonViewState
    object Resume : CtaButtonViewState
    object Subscribe: CtaButtonViewState
    object Login: CtaButtonViewState
    class Scheduled(val remainingTime: Int) : CtaButtonViewState
}
