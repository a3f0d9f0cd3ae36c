package app.ui.models;

/**
 * Only tagging is configurable, since this row has no data variables.
 */
public interface FeedPostNotFoundModelBuilder {
  FeedPostNotFoundModelBuilder tagIds(CharSequence tagId0, CharSequence... tagIdN);
}
