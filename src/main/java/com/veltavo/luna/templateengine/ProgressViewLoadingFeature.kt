/*
 * Registers the ProgressViewFactory config with the injected loading factory during initialize,
 * after the base class has handled the config.
 */
package com.veltavo.luna.templateengine

import app.feature.BaseViewModel

class ProgressViewLoadingFeature(private val progressViewLoadingFactory: ProgressViewLoadingFactory) : BaseViewModel<ProgressViewFactory>() {
    override fun initialize(config: ProgressViewFactory) {
        super.initialize(config)
        progressViewLoadingFactory.registerProgressViewFactory(config)
    }
}
