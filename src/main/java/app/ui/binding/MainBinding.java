/*
 * View binding for the main layout. It inflates the layout, finds the app bar, pager, tabs,
 * Compose host and toolbar by id under the root, and keeps them in public fields. bind checks the
 * ids in the order app bar, pager, tabs, Compose view, toolbar. It fails with the resource name of
 * the first id it cannot find. The root must be a ConstraintLayout, and it is held twice: as the
 * private root and as contentRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.cytario.tourmalet.R;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final ComposeView composeView;

    /**
     * Filled from the view whose id is viewPager.
     */
    public final ViewPager2 feedPager;

    public final ConstraintLayout contentRoot;

    public final Toolbar toolbar;

    public final TabLayout tabLayout;

    private MainBinding(
            ConstraintLayout rootLayout,
            AppBarLayout appBarLayout,
            ViewPager2 viewPager,
            TabLayout tabLayout,
            ComposeView composeView, ConstraintLayout contentRoot,
            Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.feedPager = viewPager;
        this.tabLayout = tabLayout;
        this.composeView = composeView;
        this.contentRoot = contentRoot;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // Inflates with attach set to false and then adds the view here, so the parent's layout
        // params still apply. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the missing
        // id, which the code after the block turns into the error message.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById searches only below rootView, so an id placed on the root itself
            // would not be found this way.
            AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // No lookup is needed because contentRoot is the root itself; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MainBinding((ConstraintLayout) rootView, appBarLayout, viewPager,
                    tabLayout, composeView, contentRoot, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
