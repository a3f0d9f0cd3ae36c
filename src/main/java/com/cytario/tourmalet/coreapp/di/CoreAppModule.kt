package com.cytario.tourmalet.coreapp.di

import android.app.Application
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentResolver

/** The app's sign-in graph (its Sonic session), as the feature graphs take it. */
class CoreAppModule private constructor(val authComponent: AuthComponent) {
    companion object {
        fun provide(application: Application) = CoreAppModule(AuthComponentResolver.provideAuthComponent(application))
    }
}
