/*
 * Exposes one HeroStandaloneViewModel for callers that hold only this interface.
 */
package app.viewmodel.host

import app.playerviewmodel.HeroStandaloneViewModel

interface HighlightViewModelHost {
    val viewModel: HeroStandaloneViewModel
}
