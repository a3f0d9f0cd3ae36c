/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.ui.models;

public final class QuizAnswerResourceIds {
  public static final int firstResourceId = 2131951616;

  public static final int secondResourceId = 2131951639;
}
