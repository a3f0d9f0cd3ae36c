/*
 * Base class for the tabs screen binding. It stores the toolbar, content group, compose view,
 * header, divider, tab row and pager. Its static helpers build the concrete binding from the tabs
 * layout: inflate always supplies the default binding component, while inflateWithComponent lets a
 * caller pass its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.cytario.tourmalet.R;

/**
 * Base data binding for the tabs layout.
 */
public abstract class BaseTabsBinding extends ViewDataBinding {

	public final Toolbar toolbar;

	/**
	 * A ConstraintLayout Group toggles the visibility of the views it references; it has no
	 * children of its own.
	 */
	public final Group contentGroup;

	public final ComposeView composeView;

	public final View headerView;

	public final View dividerView;

	public final TabLayout tabLayout;

	public final ViewPager2 viewPager;

	protected BaseTabsBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar,
			Group contentGroup, ComposeView composeView, View headerView, View dividerView,
			TabLayout tabLayout, ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.toolbar = toolbar;
		this.contentGroup = contentGroup;
		this.composeView = composeView;
		this.headerView = headerView;
		this.dividerView = dividerView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	/**
	 * attachToRoot is passed straight through. root therefore supplies the parent LayoutParams
	 * and, when attachToRoot is true, becomes the parent the view is added to.
	 */
	public static BaseTabsBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// getDefaultComponent returns whatever component was set globally, which is null unless
		// one was set.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BaseTabsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, Object component) {
		// The cast holds only because R.layout.tabs_layout is the layout whose generated binding
		// extends this class.
		return (BaseTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tabs_layout, root,
				attachToRoot, component);
	}
}
