/*
 * Inflates the switch-item layout, checks that it holds every required child view, and wraps them
 * in one object. inflate looks up icon, toggle, title, divider, subtitle and container in turn;
 * the first one missing stops the chain and raises an exception that names its resource. The
 * result exposes the root RelativeLayout through both getRoot and getRootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public final class SwitchItemBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView icon;

    public final SwitchCompat toggle;

    public final TextView title;

    public final View divider;

    public final TextView subtitle;

    public final RelativeLayout container;

    public SwitchItemBinding(
            RelativeLayout rootView,
            ImageView icon,
            SwitchCompat toggle,
            TextView title,
            View divider,
            TextView subtitle,
            RelativeLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.container = container;
    }

    public static SwitchItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand when asked, so layout params still
        // come from parent; parent must not be null when attachToParent is true.
        View view = inflater.inflate(ResourceLayouts.layoutSwitchItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is updated before each lookup so that, on failure, it still holds the ID of the view
        // that was missing.
        int id = ResourceIds.icon;
        ImageView icon = (ImageView) view.findViewById(id);
        if (icon != null) {
            id = ResourceIds.toggle;
            SwitchCompat toggle = (SwitchCompat) view.findViewById(id);
            if (toggle != null) {
                id = ResourceIds.title;
                TextView title = (TextView) view.findViewById(id);
                if (title != null) {
                    id = ResourceIds.divider;
                    View divider = view.findViewById(id);
                    if (divider != null) {
                        id = ResourceIds.subtitle;
                        TextView subtitle = (TextView) view.findViewById(id);
                        if (subtitle != null) {
                            id = ResourceIds.container;
                            RelativeLayout container = (RelativeLayout) view.findViewById(id);
                            if (container != null) {
                                // The inflated root is cast to RelativeLayout; a layout whose root
                                // is another type fails here with a ClassCastException.
                                return new SwitchItemBinding((RelativeLayout) view,
                                        icon,
                                        toggle,
                                        title,
                                        divider,
                                        subtitle,
                                        container);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without a divider leaves
        // id at ResourceIds.divider, and the message ends with that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
