/*
 * Lets injection code set a fragment's view model factory from outside the fragment.
 */
package app.bookmarks;

import androidx.lifecycle.ViewModelProvider;

import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment;

public final class BookmarksFragmentInjector {

    public static void injectViewModelFactory(BookmarksFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        // Writes the field directly, replacing any earlier factory.
        fragment.viewModelFactory = viewModelFactory;
    }
}
