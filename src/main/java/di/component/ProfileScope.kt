package di.component

import javax.inject.Scope

/**
 * Scope of ProfileComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileScope
