package di.component

import javax.inject.Scope

/**
 * Scope of CardOptionsComponent and UiViewComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScope
