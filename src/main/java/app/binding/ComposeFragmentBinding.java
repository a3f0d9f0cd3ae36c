/*
 * Declares the binding for R.layout.compose_fragment and exposes its ComposeView, fragment
 * container and progress bar as final fields. The static inflate methods produce the generated
 * subclass for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cytario.tourmalet.R;

public abstract class ComposeFragmentBinding extends ViewDataBinding {

	public final ComposeView composeView;

	public final FragmentContainerView fragmentContainer;

	public final ProgressBar progressBar;

	/**
	 * Subclasses cast entries of their mapped view array to these three types in this order. A
	 * wrong index therefore fails with a ClassCastException at construction.
	 */
	protected ComposeFragmentBinding(Object obj, View android_view_View, int i_1,
                                     ComposeView composeview,
                                     FragmentContainerView fragmentcontainerview,
                                     ProgressBar progressbar) {
		super(obj, android_view_View, i_1);
		composeView = composeview;
		fragmentContainer = fragmentcontainerview;
		progressBar = progressbar;
	}

	public static ComposeFragmentBinding inflate(LayoutInflater layoutinflater,
                                                 ViewGroup viewgroup,
                                                 boolean flag) {
		// Uses DataBindingUtil's default component, which stays null unless the app has set one.
		return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ComposeFragmentBinding inflate(LayoutInflater layoutinflater,
                                                 ViewGroup viewgroup,
                                                 boolean flag,
                                                 Object obj) {
		// flag says whether the inflated view is attached to viewgroup. The cast holds only while
		// R.layout.compose_fragment is bound by a subclass of this type.
		return (ComposeFragmentBinding) ViewDataBinding.inflateInternal(layoutinflater, R.layout.compose_fragment,
                viewgroup, flag, obj);
	}
}
