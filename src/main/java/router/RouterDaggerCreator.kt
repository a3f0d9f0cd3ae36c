package router

import android.content.Context
import app.network.config.ComponentProvider
import app.network.config.NetworkComponent

/**
 * Builds the NetworkComponent that the auth, credentials and host components take as a
 * dependency. Unlike NetworkComponentHolder it keeps nothing: each call builds a new one.
 */
object RouterDaggerCreator {

    fun create(context: Context): NetworkComponent = ComponentProvider.createComponent(context)
}
