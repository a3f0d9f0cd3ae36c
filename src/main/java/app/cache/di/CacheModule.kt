/*
 * Koin module giving a fresh IapBillingRepository, built from an injected dependency, per
 * BillingRepository lookup.
 */
@file:JvmName("CacheModule")

package app.cache.di

import org.koin.core.module.Module
import org.koin.dsl.module
import billing.BillingRepository
import billing.IapBillingRepository

val module: Module = module {
    factory<BillingRepository> { IapBillingRepository(get()) }
}
