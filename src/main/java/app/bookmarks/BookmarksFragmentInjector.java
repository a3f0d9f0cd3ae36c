package app.bookmarks;

import androidx.lifecycle.i1_2;

import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment;

public final class BookmarksFragmentInjector {

    /**
     * The fragment is in another package, so its viewModelFactory field must stay public.
     */
    public static void injectViewModelFactory(BookmarksFragment fragment, i1_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
