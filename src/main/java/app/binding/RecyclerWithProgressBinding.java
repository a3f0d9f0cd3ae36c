/*
 * View binding that resolves a recycler view, a progress bar and a message text under a
 * FrameLayout root and stores them along with that root. It offers only bind, so the caller
 * inflates the layout and passes its root in. A missing child ends in a NullPointerException that
 * names the resource.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ui.ViewResourceIds;

/**
 * View binding for the recycler view with progress layout.
 */
public final class RecyclerWithProgressBinding implements androidx.viewbinding.ViewBinding {
	private final FrameLayout rootView;

	public final RecyclerView recyclerView;

	public final ProgressBar progressBar;

	public final AppCompatTextView messageText;

	private RecyclerWithProgressBinding(FrameLayout rootView,
			RecyclerView recyclerView, ProgressBar progressBar,
			AppCompatTextView messageText) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.progressBar = progressBar;
		this.messageText = messageText;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	public static RecyclerWithProgressBinding bind(View rootView) {
		// Looks up every required child view and reports the id of the first one missing.
		int id;
		missingId:{
			// Lookups run in the order recycler, progress bar, message, so when several views are
			// absent the error names the first of these.
			id = ViewResourceIds.itemsRecyclerView;
			RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ViewResourceIds.progressBar;
			ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = ViewResourceIds.messageText;
			AppCompatTextView messageText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			// The cast comes only after all three lookups succeed, so a wrong root type surfaces
			// as a ClassCastException rather than a missing-view error.
			return new RecyclerWithProgressBinding((FrameLayout) rootView, recyclerView,
					progressBar, messageText);
		}
		String missingId0 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
	}
}
