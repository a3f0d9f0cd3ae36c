package com.cytario.tourmalet.base.di

import android.app.Application

/** The application, as the feature graphs (ManageSubscriptionsComponentBuilder) take it. */
class AppModule private constructor(val application: Application) {
    companion object {
        fun provide(application: Application) = AppModule(application)
    }
}
