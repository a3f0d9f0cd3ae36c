/*
 * View binding for a layout that holds one video container view inside a ConstraintLayout root.
 * inflate builds the layout under an optional parent, and bind looks up the container. bind throws
 * a NullPointerException with the resource name if the container is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.luna.presentation.VideoContainerView;

import ui.LayoutIds;
import ui.ViewResourceIds;

/**
 * View binding for the video container layout.
 */
public final class VideoContainerBinding implements androidx.viewbinding.ViewBinding {
	private final ConstraintLayout rootView;

	public final VideoContainerView videoContainer;

	private VideoContainerBinding(ConstraintLayout rootView,
			VideoContainerView videoContainer) {
		this.rootView = rootView;
		this.videoContainer = videoContainer;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static VideoContainerBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// Inflating against the parent without attaching gives parent-generated LayoutParams yet
		// returns the layout root, which bind expects. addView then attaches the view when asked,
		// and requires a non-null root.
		View root0 = inflater.inflate(LayoutIds.videoContainerLayout, root, false);
		if (attachToRoot) {
			root.addView(root0);
		}
		return bind(root0);
	}

	public static VideoContainerBinding bind(View rootView) {
		// Looks up every required child view and reports the id of the first one missing.
		int id;
		missingId:{
			id = ViewResourceIds.videoContainer;
			VideoContainerView videoContainer = (VideoContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (videoContainer == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws.
			return new VideoContainerBinding((ConstraintLayout) rootView, videoContainer);
		}
		String missingId0 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
	}
}
