/*
 * Exposes one EditorialLandingViewModel for callers that hold only this interface.
 */
package app.viewmodel.host

import app.playerviewmodel.EditorialLandingViewModel

interface LiveViewModelHost {
    val viewModel: EditorialLandingViewModel
}
