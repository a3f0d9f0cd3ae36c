package app.di.feed

import javax.inject.Scope

/**
 * Scope of FeedComponent: one bookmarks data source and repository per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedScope
