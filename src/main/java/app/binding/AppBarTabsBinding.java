/*
 * Binds a layout made of an app bar, two tab rows, a pager and a toolbar. The static bind method
 * looks these views up under a root view the caller has already inflated. It then hands them to
 * the private constructor, which only stores them. The root view also serves as the container, so
 * it must be a ConstraintLayout. If a child view is missing, bind throws a NullPointerException
 * that names its resource.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ui.ViewResourceIds;

/**
 * View binding for the app bar with tabs layout.
 */
public final class AppBarTabsBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Same object as container; getRoot returns it.
	 */
	private final ConstraintLayout rootView;

	public final AppBarLayout appBarLayout;

	/**
	 * Not looked up by id: bind passes the root view itself in this slot.
	 */
	public final ConstraintLayout container;

	public final TabLayout tabLayout;

	public final ViewPager2 viewPager;

	public final TabLayout secondaryTabLayout;

	public final Toolbar toolbar;

	private AppBarTabsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
			ConstraintLayout container, TabLayout tabLayout, ViewPager2 viewPager,
			TabLayout secondaryTabLayout, Toolbar toolbar) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.container = container;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		this.secondaryTabLayout = secondaryTabLayout;
		this.toolbar = toolbar;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static AppBarTabsBinding bind(View rootView) {
		// Looks up every required child view and reports the id of the first one missing.
		int id;
		// A failed lookup breaks out of this block while id still holds the id just searched. The
		// order of the lookups therefore decides which missing view is reported, and only a full
		// set of views reaches the return.
		missingId:{
			id = ViewResourceIds.appBarLayout;
			AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout fails here with a ClassCastException, and only
			// after the app bar lookup has succeeded.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = ViewResourceIds.primaryTabs;
			TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = ViewResourceIds.contentPager;
			ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			id = ViewResourceIds.secondaryTabs;
			TabLayout secondaryTabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (secondaryTabLayout == null) {
				break missingId;
			}

			id = ViewResourceIds.toolbar;
			Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new AppBarTabsBinding(container, appBarLayout, container, tabLayout, viewPager,
					secondaryTabLayout, toolbar);
		}
		// Reached only through a break; getResourceName turns the numeric id into its full
		// resource name for the message.
		String missingId0 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
	}
}
