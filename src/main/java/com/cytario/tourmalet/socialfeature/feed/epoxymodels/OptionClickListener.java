/*
 * Captures one answer option's state and callbacks at construction and, on click, passes them with
 * the clicked view to QuizModelGroup.QuizModelFactory.handleAnswerClick.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import reaction.VotingCallback;
import feed.gallery.reaction.NavigationCallbacks;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
  public final boolean selected;

  public final int index;

  public final String optionText;

  public final boolean enabled;

  public final String explanation;

  public final VotingCallback option;

  public final NavigationCallbacks poll;

  /**
   * All seven values are final, so a changed option needs a new listener.
   */
  public OptionClickListener(boolean selected, int index, String optionText, boolean enabled,
      String explanation, VotingCallback option, NavigationCallbacks poll) {
    super();
    this.selected = selected;
    this.index = index;
    this.optionText = optionText;
    this.enabled = enabled;
    this.explanation = explanation;
    this.option = option;
    this.poll = poll;
  }

  @Override
  public final void onClick(View it) {
    // Passes the values in constructor order, followed by the clicked view.
    QuizModelGroup.QuizModelFactory.handleAnswerClick(this.selected, this.index, this.optionText, this.enabled, this.explanation, this.option, this.poll, it);
  }
}
