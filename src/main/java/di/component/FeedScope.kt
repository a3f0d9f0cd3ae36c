package di.component

import javax.inject.Scope

/**
 * Scope of FeedFragmentComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedScope
