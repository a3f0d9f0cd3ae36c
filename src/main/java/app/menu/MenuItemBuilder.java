/*
 * Fluent builder contract for a menu item; each setter returns the builder so calls can be
 * chained.
 */
package app.menu;

import android.view.View;

public interface MenuItemBuilder {

    MenuItemBuilder sequenceId(CharSequence key);

    MenuItemBuilder label(String label);

    MenuItemBuilder onClick(View.OnClickListener onClick);

}
