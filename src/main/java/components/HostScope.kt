package components

import javax.inject.Scope

/**
 * Scope of the host components the Application builds around the feed and social subcomponents.
 * Dagger refuses an unscoped component that depends on scoped ones (the bookmark component, the
 * user component); the subcomponents keep their own scopes.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HostScope
