package app.network.config

import android.content.Context
import app.debug.isDebuggable
import httpclient.OkHttpBuilderFactory
import httpclient.OkHttpBuilderFactoryImpl

// Creates the HTTP client builder factory.
class NetworkStatusProvider {
    // Provide a builder factory configured by whether the app is debuggable.
    fun createNetworkStatus(context: Context): OkHttpBuilderFactory {
        // The debuggable flag is read from the context on every call, not cached.
        return OkHttpBuilderFactoryImpl(context.isDebuggable())
    }
}
