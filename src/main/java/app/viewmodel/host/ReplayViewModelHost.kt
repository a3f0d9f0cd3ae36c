/*
 * Exposes one ReplayViewModel for callers that hold only this interface.
 */
package app.viewmodel.host

import replay.ReplayViewModel

interface ReplayViewModelHost {
    val viewModel: ReplayViewModel
}
