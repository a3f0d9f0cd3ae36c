/*
 * Declares chained calls for a quiz option row: a click listener, a string tag id, a title and a
 * voted flag, each returning the builder.
 */
package app.ui.models;

import android.view.View;

public interface QuizOptionModelBuilder {
  QuizOptionModelBuilder setOptionListener(View.OnClickListener optionListener);

  QuizOptionModelBuilder tagId(CharSequence tagId);

  QuizOptionModelBuilder setTitle(String title);

  QuizOptionModelBuilder setVoted(Boolean voted);
}
