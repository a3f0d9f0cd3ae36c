/*
 * Chained setters for a mention suggestion row: a click callback taking a string, an id, a
 * verified flag, an avatar and a username, each returning the model.
 */
package app.model;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface MentionSuggestionModel {
    MentionSuggestionModel onMentionSuggestionClick(Function1<String, Unit> function1);

    MentionSuggestionModel id(CharSequence key);
    MentionSuggestionModel isVerified(Boolean value);
    MentionSuggestionModel avatar(String str);
    MentionSuggestionModel username(String str);
}
