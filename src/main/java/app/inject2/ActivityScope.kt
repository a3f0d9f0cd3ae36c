package app.inject2

import javax.inject.Scope

/**
 * Scope of the application-level injectors in this package (AppComponent, MessagingComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
