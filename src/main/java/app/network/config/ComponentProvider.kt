package app.network.config

import android.content.Context

// Provide access to the NetworkComponent.
object ComponentProvider {
    /**
     * Creates a new NetworkComponent from its Builder.
     */
    fun createComponent(context: Context):NetworkComponent {
        // Each call builds a new component, and nothing here caches it.
        return NetworkComponentFactory.builder()
            .setContext(context)
            .build()
    }
}
