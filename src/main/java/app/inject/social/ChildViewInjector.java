/*
 * Gives a ReactionsListFragment its ReactionsViewModelAssistedFactory by assigning the fragment's
 * public viewModelFactory field, replacing any earlier value without a null check.
 */
package app.inject.social;

import com.cytario.tourmalet.socialfeature.ui.view.ReactionsListFragment;

import viewmodel.ReactionsViewModelFactory.ReactionsViewModelAssistedFactory;

public final class ChildViewInjector {
  public static void setPresenter(ReactionsListFragment reactionsListFragment,
      ReactionsViewModelAssistedFactory presenter) {
    reactionsListFragment.viewModelFactory = presenter;
  }
}
