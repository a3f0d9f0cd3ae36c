/*
 * Stores a ReactionCountViewModelAssistedFactory in a ReactionsFragment's public viewModelFactory
 * field, overwriting any earlier value with no null check.
 */
package app.inject.social;

import com.cytario.tourmalet.socialfeature.ui.view.ReactionsFragment;

import viewmodel.ReactionCountViewModelFactory.ReactionCountViewModelAssistedFactory;

public final class ReactionsFragmentInjector {
  public static void setPresenter(ReactionsFragment reactionsListFragment,
      ReactionCountViewModelAssistedFactory presenter) {
    reactionsListFragment.viewModelFactory = presenter;
  }
}
