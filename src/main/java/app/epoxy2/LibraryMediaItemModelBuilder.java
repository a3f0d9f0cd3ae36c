/*
 * Chained setters for the media-row model; each returns the builder for further calls.
 */
package app.epoxy2;

public interface LibraryMediaItemModelBuilder {
  LibraryMediaItemModelBuilder setId(CharSequence id);

  LibraryMediaItemModelBuilder setOnClick(android.view.View.OnClickListener onClick);

  LibraryMediaItemModelBuilder setMediaData(media.ItemViewModel mediaData);
}
