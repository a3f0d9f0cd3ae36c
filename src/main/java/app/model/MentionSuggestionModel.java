package app.model;

import fo0.e0_2;

import qo0.l_2;

public interface MentionSuggestionModel {
    MentionSuggestionModel onMentionSuggestionClick(l_2<String, e0_2> function1);

    MentionSuggestionModel id(CharSequence key);
    MentionSuggestionModel isVerified(Boolean value);
    MentionSuggestionModel avatar(String str);
    MentionSuggestionModel username(String str);
}
