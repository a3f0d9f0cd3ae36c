/*
 * Registers the in-app purchase, billing and EU portability definitions in a Koin module, with the
 * purchase view model at the top of the graph. The single IapBillingClientProvider is shared by
 * every use case, holder and coordinator here that asks for it, while factory definitions such as
 * GetProductsForPackageUseCase give each requester its own instance. EU portability state flows
 * from the app.session holder, through the app.presentation holder that wraps it, into
 * EuPortabilityEntitlements. Types looked up here but not declared here, such as SonicRepository,
 * ScopeProvider and Context, have to come from another module loaded into the same Koin
 * application.
 */
package app.di11

import android.content.Context
import app.auth8.GetCurrentUserUseCase
import app.billing.BillingCoordinator
import app.billing.BillingContract
import app.billing.GetProductsForPackageUseCase
import app.billing.InAppPurchaseContract
import app.billing.PackageProductsCoordinator
import app.billing.PricePlanSelectionContract
import app.billing.PricePlanSelectionProviderContract
import app.billing.PricePlanSelectionReaderContract
import app.billing.PricePlanSelectionStoreContract
import app.billing.RegisterPurchaseUseCase
import app.clientconfig.SonicRepository
import app.feature.AuthFeature
import app.iap.IapBillingClientProvider
import app.iap.IapPurchaseViewModel
import app.iap.UserAnalyticsFeatureHolder
import app.presentation.EuPortabilityStateHolder
import app.presentation.InAppPurchaseRepository
import app.presentation.PricePlanSelectionRepository
import app.session5.InAppPurchaseDataSource
import app.session5.ListenerRegistry
import app.session5.PricePlanSelectionCacheDataSource
import app.session5.UserSession
import app.showvideo.UserInfoFetcher
import entitlements.BillingClientHolder
import entitlements.EntitlementsCoordinator
import entitlements.EuPortabilityEntitlements
import entitlements.GetUserSubscriptionsUseCase
import entitlements.UserSubscriptionsHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import scope.ScopeProvider

/**
 * Billing and purchase wiring. No definition is created at start: nothing is built at
 * startup. Declaration order does
 * not matter because each dependency is looked up only when an instance is requested.
 */
internal object CacheModule : Lambda<Unit>(1), Function1<Module, Unit> {
    /**
     * Only adds definitions to the module and resolves nothing. A single keeps its instance once
     * built, while a factory runs its definition again on every lookup, so no factory type below
     * is ever shared between two requesters.
     */
    override fun invoke(module: Module) {
        // Because this is a single, the use cases, BillingClientHolder, BillingCoordinator and the
        // view model all receive this same IapBillingClientProvider instance.
        module.single<IapBillingClientProvider>(definition = CacheStoreDefinition)

        // Each lookup also builds a new GetProductsForPackageUseCase for this coordinator, so the
        // coordinator never shares that use case with the view model or with BillingCoordinator.
        module.factory<PackageProductsCoordinator>(definition = PrimaryFactoryDefinition)

        module.factory<GetProductsForPackageUseCase>(definition = SecondaryFactoryDefinition)

        module.factory<RegisterPurchaseUseCase>(definition = TertiaryFactoryDefinition)

        // The purchase repository that GetProductsForPackageUseCase reads, over the session cache
        // (its only implementation, ListenerRegistry) and the billing source.
        module.factory<InAppPurchaseRepository> { app.repository.InAppPurchaseRepository(get(), get(), get()) }
        // Every lookup of UserSession returns this one ListenerRegistry, while the repository
        // factories around it are rebuilt on each request.
        module.single<UserSession> { ListenerRegistry() }
        // The price plan selection that the view model's plan use cases read. Neither of its data
        // sources has an implementation in the tree, and neither declares a member.
        module.factory<PricePlanSelectionRepository> { app.repository.PricePlanSelectionRepository(get(), get(), get()) }
        // The cache source is one shared empty object, but the purchase source on the next line is
        // a factory, so each lookup of InAppPurchaseDataSource gets a new empty object.
        module.single<PricePlanSelectionCacheDataSource> { object : PricePlanSelectionCacheDataSource {} }
        module.factory<InAppPurchaseDataSource> { object : InAppPurchaseDataSource {} }
        // No type is given, so this is registered under its own class, and its one constructor
        // argument is resolved by the type that constructor declares.
        module.factory { UserAnalyticsFeatureHolder(get()) }

        // A new holder is built per lookup, but every holder wraps the same single
        // IapBillingClientProvider.
        module.factory<BillingClientHolder>(definition = QuaternaryFactoryDefinition)

        // Takes the app.presentation EuPortabilityStateHolder declared below, which is a single,
        // so every new EuPortabilityEntitlements sees the same state holder.
        module.factory<EuPortabilityEntitlements>(definition = ReaderFactoryDefinition)

        module.factory<BillingCoordinator>(definition = ConfigDefinition)

        // Two classes share the name EuPortabilityStateHolder: this one, from app.presentation
        // through the import, wraps the app.session one registered next, and both are singles, so
        // the pair is built once and reused.
        module.single<EuPortabilityStateHolder>(definition = ProviderDefinition)

        module.single<app.session.EuPortabilityStateHolder>(definition = EmptyStoreDefinition)

        // As a single, the view model and every factory object it receives are built once, on the
        // first request, and later requests get the same instance.
        module.single<IapPurchaseViewModel>(definition = PageRepositoryDefinition)
    }

    object PageRepositoryDefinition : Lambda<IapPurchaseViewModel>(2), Function2<Scope, DefinitionParameters, IapPurchaseViewModel> {
        override fun invoke(scope: Scope, params: DefinitionParameters): IapPurchaseViewModel {
            // Lookup order is independent of argument order, because the locals are passed in the
            // constructor's own order: packageProductsCoordinator is fetched ninth but goes in as
            // the second argument. Context, the auth types, UserInfoFetcher, the contract types
            // and ScopeProvider are not declared in this module, so another loaded module must
            // provide them or this lookup throws.
            val context = scope.get<Context>()
            val getCurrentUserUseCase = scope.get<GetCurrentUserUseCase>()
            val authFeature = scope.get<AuthFeature>()
            val entitlementsCoordinator = scope.get<EntitlementsCoordinator>()
            val billingClientHolder = scope.get<BillingClientHolder>()
            val iapBillingClientProvider = scope.get<IapBillingClientProvider>()
            val registerPurchaseUseCase = scope.get<RegisterPurchaseUseCase>()
            val euPortabilityEntitlements = scope.get<EuPortabilityEntitlements>()
            val packageProductsCoordinator = scope.get<PackageProductsCoordinator>()
            val getProductsForPackageUseCase = scope.get<GetProductsForPackageUseCase>()
            val userAnalyticsFeatureHolder = scope.get<UserAnalyticsFeatureHolder>()
            val billingCoordinator = scope.get<BillingCoordinator>()
            val userInfoFetcher = scope.get<UserInfoFetcher>()
            val billingContract = scope.get<BillingContract>()
            val userSubscriptionsHolder = scope.get<UserSubscriptionsHolder>()
            val pricePlanSelectionReaderContract = scope.get<PricePlanSelectionReaderContract>()
            val pricePlanSelectionProviderContract = scope.get<PricePlanSelectionProviderContract>()
            val pricePlanSelectionStoreContract = scope.get<PricePlanSelectionStoreContract>()
            val pricePlanSelectionContract = scope.get<PricePlanSelectionContract>()
            val inAppPurchaseContract = scope.get<InAppPurchaseContract>()
            val scopeProvider = scope.get<ScopeProvider>()
            return IapPurchaseViewModel(
                context,
                packageProductsCoordinator,
                getProductsForPackageUseCase,
                getCurrentUserUseCase,
                authFeature,
                entitlementsCoordinator,
                billingClientHolder,
                iapBillingClientProvider,
                registerPurchaseUseCase,
                euPortabilityEntitlements,
                billingCoordinator,
                userAnalyticsFeatureHolder,
                userInfoFetcher,
                inAppPurchaseContract,
                userSubscriptionsHolder,
                pricePlanSelectionProviderContract,
                pricePlanSelectionStoreContract,
                pricePlanSelectionReaderContract,
                pricePlanSelectionContract,
                billingContract,
                scopeProvider
            )
        }
    }

    object CacheStoreDefinition : Lambda<IapBillingClientProvider>(2), Function2<Scope, DefinitionParameters, IapBillingClientProvider> {
        /**
         * Takes no dependencies. As in every definition in this object, params is never read, so
         * values passed with a lookup are ignored.
         */
        override fun invoke(scope: Scope, params: DefinitionParameters) = IapBillingClientProvider()
    }

    object PrimaryFactoryDefinition : Lambda<PackageProductsCoordinator>(2), Function2<Scope, DefinitionParameters, PackageProductsCoordinator> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            PackageProductsCoordinator(
                scope.get<SonicRepository>(),
                scope.get<GetProductsForPackageUseCase>()
            )
    }

    object SecondaryFactoryDefinition : Lambda<GetProductsForPackageUseCase>(2), Function2<Scope, DefinitionParameters, GetProductsForPackageUseCase> {
        /**
         * Each call builds a fresh use case with a fresh InAppPurchaseRepository from its factory,
         * while the IapBillingClientProvider it receives is the shared single.
         */
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            GetProductsForPackageUseCase(
                scope.get<SonicRepository>(),
                scope.get<IapBillingClientProvider>(),
                scope.get<InAppPurchaseRepository>(),
                scope.get<ScopeProvider>()
            )
    }

    object TertiaryFactoryDefinition : Lambda<RegisterPurchaseUseCase>(2), Function2<Scope, DefinitionParameters, RegisterPurchaseUseCase> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            RegisterPurchaseUseCase(
                scope.get<SonicRepository>(),
                scope.get<IapBillingClientProvider>()
            )
    }

    object QuaternaryFactoryDefinition : Lambda<BillingClientHolder>(2), Function2<Scope, DefinitionParameters, BillingClientHolder> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            BillingClientHolder(
                scope.get<IapBillingClientProvider>()
            )
    }

    object ReaderFactoryDefinition : Lambda<EuPortabilityEntitlements>(2), Function2<Scope, DefinitionParameters, EuPortabilityEntitlements> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            EuPortabilityEntitlements(
                scope.get<SonicRepository>(),
                scope.get<EuPortabilityStateHolder>()
            )
    }

    object ConfigDefinition : Lambda<BillingCoordinator>(2), Function2<Scope, DefinitionParameters, BillingCoordinator> {
        override fun invoke(scope: Scope, params: DefinitionParameters): BillingCoordinator {
            // GetUserSubscriptionsUseCase is fetched first yet passed second, because the argument
            // list follows BillingCoordinator's parameter order. The register and products use
            // cases are new factory instances for each coordinator.
            val getUserSubscriptionsUseCase = scope.get<GetUserSubscriptionsUseCase>()
            val getCurrentUserUseCase = scope.get<GetCurrentUserUseCase>()
            val registerPurchaseUseCase = scope.get<RegisterPurchaseUseCase>()
            val getProductsForPackageUseCase = scope.get<GetProductsForPackageUseCase>()
            val iapBillingClientProvider = scope.get<IapBillingClientProvider>()
            return BillingCoordinator(
                getCurrentUserUseCase,
                getUserSubscriptionsUseCase,
                iapBillingClientProvider,
                getProductsForPackageUseCase,
                registerPurchaseUseCase
            )
        }
    }

    object ProviderDefinition : Lambda<EuPortabilityStateHolder>(2), Function2<Scope, DefinitionParameters, EuPortabilityStateHolder> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            EuPortabilityStateHolder(
                scope.get<app.session.EuPortabilityStateHolder>()
            )
    }

    object EmptyStoreDefinition : Lambda<app.session.EuPortabilityStateHolder>(2), Function2<Scope, DefinitionParameters, app.session.EuPortabilityStateHolder> {
        /**
         * Takes no dependencies. The one instance made here is the one the app.presentation holder
         * wraps.
         */
        override fun invoke(scope: Scope, params: DefinitionParameters) = app.session.EuPortabilityStateHolder()
    }
}
