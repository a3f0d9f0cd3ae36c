/*
 * Declares one method per credentials screen, each taking that screen's fragment, two named and
 * two as overloads of inject; the nested Builder produces an instance.
 */
package app.credentials.ui

import com.cytario.tourmalet.feature.authenticationfeature.ui.AlreadyCompletedCredentialsFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CompletedCredentialsProcessFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CredentialsLandingFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.UpdateCredentialsFragment

/**
 * One inject method per credentials screen; each receives the fragment to inject.
 */
interface CredentialsNavigator {
    fun injectUpdateCredentials(fragment: UpdateCredentialsFragment)

    /**
     * The two inject overloads are resolved at compile time by the fragment type passed.
     */
    fun inject(fragment: AlreadyCompletedCredentialsFragment)

    fun inject(fragment: CompletedCredentialsProcessFragment)

    fun injectCredentialsLanding(fragment: CredentialsLandingFragment)

    interface Builder {
        fun build(): CredentialsNavigator
    }
}
