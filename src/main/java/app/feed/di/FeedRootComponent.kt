/*
 * Root interface with factory methods for the card options, single card, UI view and feed fragment
 * components. Only the feed fragment component takes dependencies from the caller.
 */
package app.feed.di

import app.di16.FeedFragmentDependencies
import di.component.CardOptionsComponent
import di.component.FeedFragmentComponent
import di.component.SingleCardComponent
import di.component.UiViewComponent

interface FeedRootComponent {
    fun createCardOptionsComponent(): CardOptionsComponent
    fun createSingleCardComponent(): SingleCardComponent
    fun createUiViewComponent(): UiViewComponent

    fun createFeedFragmentComponent(feedFragCom: FeedFragmentDependencies): FeedFragmentComponent
}
