package app.feed.repository

import app.gallery.CardStore
import app.gallery.MapCardStore

/**
 * Gives the gallery its card store, where the pager position of each gallery is kept.
 */
class FeedRepositoryModule {

    fun provideCardStore(): CardStore = MapCardStore()
}
