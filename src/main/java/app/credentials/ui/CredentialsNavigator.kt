package app.credentials.ui

import com.cytario.tourmalet.feature.authenticationfeature.ui.AlreadyCompletedCredentialsFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CompletedCredentialsProcessFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CredentialsLandingFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.UpdateCredentialsFragment

/**
 * One method per credentials screen; each receives the fragment that asks to navigate.
 */
interface CredentialsNavigator {
    fun showUpdateCredentials(fragment: UpdateCredentialsFragment)

    fun showAlreadyCompleted(fragment: AlreadyCompletedCredentialsFragment)

    fun showCompletedProcess(fragment: CompletedCredentialsProcessFragment)

    fun showLanding(fragment: CredentialsLandingFragment)

    /**
     * Lets callers get a navigator without depending on its implementation.
     */
    interface Builder {
        fun build(): CredentialsNavigator
    }
}
