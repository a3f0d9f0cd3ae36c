package app.network.config

import android.content.Context
import connectivity.InternetConnectionChecker
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import network2.DiscoHeaderInterceptor

// Expose key networking dependencies.
interface NetworkComponent {

    // Network connectivity checker.
    val networkMonitor: InternetConnectionChecker

    // HTTP client builder factory.
    val networkStatus: OkHttpBuilderFactory

    // User agent string.
    val userAgent: String

    // User agent header.
    val userAgentHeader: UserAgentInterceptor

    // Disco header.
    val discoInfo: DiscoHeaderInterceptor

    // Device information string.
    val deviceInfo: String

    // Application name.
    val appName: String

    /**
     * The context is the only input this Builder accepts; ComponentProvider sets it and then calls
     * build.
     */
    interface Builder {
        // Provides the context.
        fun setContext(context: Context): Builder

        // Builds the component.
        fun build(): NetworkComponent
    }
}
