/*
 * Declares one inject method that accepts a BookmarksFragment.
 */
package app.di16

import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment

interface BookmarksFragmentInjector {
    fun inject(bookmarksFragment: BookmarksFragment)
}
