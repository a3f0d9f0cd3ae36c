/*
 * Base class for a tabbed pager screen made of a header title, a footer subtitle and status, a
 * progress bar, tabs and a pager. The constructor only stores the view references it is given. The
 * four protected LiveData fields hold an enabled flag and three texts for a subclass to register
 * and bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base data binding for the tabs pager layout.
 */
public abstract class BaseTabsPagerBinding extends ViewDataBinding {

	public final LinearLayout header;

	public final TextView title;

	public final LinearLayout footer;

	public final TextView subtitle;

	public final TextView status;

	public final ProgressBar progressBar;

	public final TabLayout tabLayout;

	public final ViewPager2 viewPager;

	protected LiveData<Boolean> enabledData;

	protected LiveData<String> titleData;

	protected LiveData<String> subtitleData;

	protected LiveData<String> statusData;

	protected BaseTabsPagerBinding(Object bindingComponent, View root, int localFieldCount,
			LinearLayout header, TextView title, LinearLayout footer, TextView subtitle,
			TextView status, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.header = header;
		this.title = title;
		this.footer = footer;
		this.subtitle = subtitle;
		this.status = status;
		this.progressBar = progressBar;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
