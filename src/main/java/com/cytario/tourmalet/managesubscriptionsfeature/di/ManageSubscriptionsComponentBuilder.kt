/*
 * Wires ManageSubscriptionsFragment's dependencies. The builder collects three modules through
 * chained setters, and build() hands them to a Component; all three must be set first. inject
 * makes a subscriptions data source from the analytics and the auth component's credential source.
 * It then gives the fragment a view model factory over that source and a billing client from
 * remote config. Every call to inject creates new objects.
 */
package com.cytario.tourmalet.managesubscriptionsfeature.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config2.AppComponent
import app.context.AndroidResourceProvider
import app.di6.LanguagesModule
import billinginjection.BillingModule
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.managesubscriptionsfeature.ui.view.ManageSubscriptionsFragment
import com.cytario.tourmalet.managesubscriptionsfeature.ui.viewmodel.ManageSubscriptionsViewModel

/**
 * ManageSubscriptionsFragment's graph: the view model over the user's subscriptions from Sonic (the environment's
 * base URL, signed with the auth component's Sonic token) and the app's store billing client.
 */
class ManageSubscriptionsComponentBuilder private constructor() {
    /**
     * lateinit makes build() throw UninitializedPropertyAccessException when a setter was skipped.
     */
    private lateinit var appModule: AppModule
    private lateinit var coreAppModule: CoreAppModule
    private lateinit var appConfigModule: AppComponent

    fun appModule(module: AppModule) = apply { appModule = module }
    fun coreAppModule(module: CoreAppModule) = apply { coreAppModule = module }
    fun appConfigModule(component: AppComponent) = apply { appConfigModule = component }

    fun build(): Component = Component(appModule, coreAppModule, appConfigModule)

    class Component(
        private val appModule: AppModule,
        private val coreAppModule: CoreAppModule,
        private val appConfigModule: AppComponent,
    ) {
        fun inject(fragment: ManageSubscriptionsFragment) {
            val application = appModule.application
            // A new source for each inject call; nothing here keeps it between fragments.
            val subscriptions = LanguagesModule().provideSonicDataSource(
                appConfigModule.getAnalytics(), coreAppModule.authComponent.getGoogleCredentialSource()
            )
            // The initializer captures the source and the application, and builds the view model
            // only when a ViewModelProvider asks for one.
            fragment.viewModelFactory = viewModelFactory {
                initializer { ManageSubscriptionsViewModel(subscriptions, AndroidResourceProvider(application)) }
            }
            fragment.billingClient = BillingModule().provideBillingClientHelper(application, appConfigModule.getRemote())
        }
    }

    /**
     * The private constructor leaves create() as the only way to get a builder.
     */
    companion object {
        fun create() = ManageSubscriptionsComponentBuilder()
    }
}
