/*
 * Holds the views of a row rooted in a RelativeLayout, with an icon, title and subtitle, two
 * switches, a divider and an inner container; getRoot returns the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ProfileRowBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout rootView;

    public final SwitchCompat toggle;

    public final ImageView icon;

    public final SwitchCompat secondaryToggle;

    public final TextView title;

    public final View divider;

    public final TextView subtitle;

    public final RelativeLayout container;

    /**
     * Fields are assigned by parameter name; the two switches share a type and differ only by
     * position, toggle second and secondaryToggle fourth.
     */
    public ProfileRowBinding(
            RelativeLayout rootView,
            SwitchCompat toggle,
            ImageView icon,
            SwitchCompat secondaryToggle,
            TextView title,
            TextView textView,
            View divider,
            TextView subtitle,
            RelativeLayout container) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.icon = icon;
        this.secondaryToggle = secondaryToggle;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.container = container;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

}
