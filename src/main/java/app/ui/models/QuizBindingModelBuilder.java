/*
 * Declares chained calls for a quiz row (header and footer text, vote listener, correct flag,
 * response and a string tag id), each returning the builder.
 */
package app.ui.models;

import android.view.View;

public interface QuizBindingModelBuilder {
  QuizBindingModelBuilder setHeaderText(String headerText);
  QuizBindingModelBuilder setFooterText(String footerText);

  QuizBindingModelBuilder setQuizVoteListener(View.OnClickListener quizVoteListener);

  QuizBindingModelBuilder setCorrect(Boolean correct);

  QuizBindingModelBuilder setResponse(String response);

  QuizBindingModelBuilder tagId(CharSequence tagId);

}
