package app.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A builder interface to build a {@link MenuOptionsModel}.
 */
public interface MenuOptionsBuilder {

    /**
     * MenuOptionsModel passes this key unchanged to its superclass. The Boolean setters accept
     * null and store it as given.
     */
    MenuOptionsBuilder sequenceId(CharSequence key);

    /**
     * @see MenuOptionsModel#icon(Drawable)
     */
    MenuOptionsBuilder icon(Drawable icon);

    /**
     * @see MenuOptionsModel#showIcon(Boolean)
     */
    MenuOptionsBuilder showIcon(Boolean show);

    /**
     * @see MenuOptionsModel#destination(String)
     */
    MenuOptionsBuilder destination(String destination);

    /**
     * @see MenuOptionsModel#showRedText(Boolean)
     */
    MenuOptionsBuilder showRedText(Boolean show);

    /**
     * @see MenuOptionsModel#onMenuClick(View.OnClickListener)
     */
    MenuOptionsBuilder onMenuClick(View.OnClickListener onClick);

}
