package accountfeature.injection

import android.content.Context
import app.network.config.ConnectivityProvider
import com.cytario.tourmalet.accountfeature.login.ui.widget.SocialSignInOptionView

/**
 * Fills SocialSignInOptionView's one injected field, the connection checker, from the view's context.
 */
class SocialSignInOptionViewComponent private constructor(private val context: Context) : SocialSignInOptionViewInjector {

    override fun inject(target: SocialSignInOptionView) {
        val connectivity = ConnectivityProvider()
        target.internetConnection = connectivity.createNetworkMonitor(connectivity.getConnectivityManager(context))
    }

    class Builder : SocialSignInOptionViewInjector.Builder {
        private var context: Context? = null

        override fun setContext(context: Context): Builder = apply { this.context = context }

        fun context(context: Context): Builder = setContext(context)

        override fun build(): SocialSignInOptionViewInjector =
            SocialSignInOptionViewComponent(checkNotNull(context) { "context must be set" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
