/*
 * Bundles the views of a row rooted in a FrameLayout, namely title, subtitle, value and footer
 * texts, two switches, a divider and a container, so callers can reach them without repeated
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class FrameLayoutBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout rootView;

    public final SwitchCompat toggle;

    public final View divider;

    public final TextView footerView;

    public final TextView valueView;

    public final RelativeLayout container;

    public final SwitchCompat secondaryToggle;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Parameter order differs from field order; each field takes the parameter of the same name,
     * so callers must pass views in this signature's order.
     */
    public FrameLayoutBinding(
            FrameLayout rootView,
            TextView titleView,
            RelativeLayout container,
            SwitchCompat toggle,
            TextView subtitleView,
            FrameLayout frameLayout,
            TextView valueView,
            ImageView imageView,
            SwitchCompat secondaryToggle,
            View divider,
            TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.container = container;
        this.toggle = toggle;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.secondaryToggle = secondaryToggle;
        this.divider = divider;
        this.footerView = footerView;
    }

    /**
     * Covariant form of ViewBinding.getRoot, returning the FrameLayout itself so callers need no
     * cast.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
