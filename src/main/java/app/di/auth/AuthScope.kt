package app.di.auth

import javax.inject.Scope

/**
 * Scope of this package's AuthComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
