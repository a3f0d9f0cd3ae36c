/*
 * Initializes a KoinApplication and applies the caller's declaration block to it.
 */
package app.config

import org.koin.core.KoinApplication

fun koinApplication(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
    KoinApplication.init().apply {
        appDeclaration()
    }
