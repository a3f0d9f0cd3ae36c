/*
 * BootstrapContract implementation that holds a bootstrap repository and declares no members.
 */
package app.territory

import app.presentation.BootstrapRepository

class BootstrapInteractor(
    private val bootstrapRepository: BootstrapRepository
) : BootstrapContract
