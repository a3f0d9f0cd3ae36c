package com.cytario.tourmalet.feature.authenticationfeature.di.providers

import app.credentials.ui.CredentialsNavigator

/**
 * Implemented by the Application; the credentials screens inject themselves through the
 * navigator it hands out.
 */
interface AuthenticationProvider {
    fun authenticationComponent(): CredentialsNavigator
}
