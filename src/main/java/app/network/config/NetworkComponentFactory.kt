/*
 * Provides a NetworkComponent builder. setContext stores the context, and build creates a
 * Component whose properties are all computed once, in declaration order, when it is constructed.
 */
package app.network.config

import android.content.Context
import com.cytario.tourmalet.R
import connectivity.InternetConnectionChecker
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import network2.DiscoHeaderInterceptor

/**
 * Builds the NetworkComponent from ConnectivityProvider, NetworkStatusProvider and
 * UserAgentFactory. The context is required.
 */
object NetworkComponentFactory {

    fun builder(): NetworkComponent.Builder = Builder()

    private class Builder : NetworkComponent.Builder {
        private var context: Context? = null

        override fun setContext(context: Context): NetworkComponent.Builder {
            this.context = context
            // Returns the same builder so that calls can be chained.
            return this
        }

        override fun build(): NetworkComponent {
            // build throws IllegalStateException with this message if setContext was never called.
            val context = checkNotNull(context) { "Context must be set" }
            return Component(context, ConnectivityProvider(), NetworkStatusProvider(), UserAgentFactory())
        }
    }

    /**
     * context is a plain constructor parameter, not a property, so it is used only while the
     * initialisers run and is not kept.
     */
    private class Component(
        context: Context,
        connectivityProvider: ConnectivityProvider,
        networkStatusProvider: NetworkStatusProvider,
        userAgentFactory: UserAgentFactory
    ) : NetworkComponent {

        override val networkMonitor: InternetConnectionChecker =
            connectivityProvider.createNetworkMonitor(connectivityProvider.getConnectivityManager(context))

        override val networkStatus: OkHttpBuilderFactory = networkStatusProvider.createNetworkStatus(context)

        override val appName: String = context.getString(R.string.app_name)

        /**
         * Kotlin runs these initialisers top to bottom. userAgent must come before
         * userAgentHeader, and appName and deviceInfo must come before discoInfo, or those reads
         * would see null.
         */
        override val userAgent: String =
            userAgentFactory.buildUserAgent(userAgentFactory.getVersionName(context), context)

        override val userAgentHeader: UserAgentInterceptor = userAgentFactory.createUserAgentHeader(userAgent)

        override val deviceInfo: String = userAgentFactory.buildWebAgent(context, appName)

        override val discoInfo: DiscoHeaderInterceptor =
            userAgentFactory.createDiscoInfo(userAgentFactory.buildAppAgent(context, appName), deviceInfo)
    }
}
