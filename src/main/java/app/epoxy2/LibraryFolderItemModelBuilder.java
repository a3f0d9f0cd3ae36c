package app.epoxy2;

/**
 * Setter contract for a media folder row. Each setter returns the builder for chaining.
 */
public interface LibraryFolderItemModelBuilder {
  LibraryFolderItemModelBuilder setId(CharSequence id);

  LibraryFolderItemModelBuilder setImage(String image);

  LibraryFolderItemModelBuilder setFolderName(String folderName);

  LibraryFolderItemModelBuilder setFolderCount(String folderCount);

  LibraryFolderItemModelBuilder openFolder(android.view.View.OnClickListener openFolder);
}
