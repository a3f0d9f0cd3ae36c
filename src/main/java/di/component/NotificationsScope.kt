package di.component

import javax.inject.Scope

/**
 * Scope of NotificationsComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationsScope
