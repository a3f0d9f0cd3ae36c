/*
 * Declares chainable setters for a search item's title, id, subtitle, text, click listener and
 * image URL, each returning a SearchItemBuilder2.
 */
package app.menu;

import android.view.View;

public interface SearchItemBuilder2 {
  SearchItemBuilder2 title(String title);

  SearchItemBuilder2 id(CharSequence id);

  SearchItemBuilder2 subtitle(String subtitle);

  SearchItemBuilder2 text(String text);

  SearchItemBuilder2 clickListener(View.OnClickListener clickListener);

  SearchItemBuilder2 imageUrl(String imageUrl);
}
