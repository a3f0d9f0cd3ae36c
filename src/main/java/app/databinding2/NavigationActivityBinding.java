/*
 * View binding for the navigation activity layout, whose root is a ConstraintLayout that holds a
 * bottom navigation view. inflate creates the layout and hands its root to bind, which looks up
 * the required child by id. If that child is absent, bind fails fast with a NullPointerException
 * naming the missing resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cytario.tourmalet.R;

public final class NavigationActivityBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;

    private NavigationActivityBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
    }

    public static NavigationActivityBinding bind(View rootView) {
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootLayout is the root view itself, so rootLayout and getRoot() return the same object.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        return new NavigationActivityBinding((ConstraintLayout) rootView, bottomNavigation, rootLayout);
    }

    public static NavigationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NavigationActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is added to the parent in a separate step, and only when that is requested.
        View root = inflater.inflate(R.layout.navigation_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
