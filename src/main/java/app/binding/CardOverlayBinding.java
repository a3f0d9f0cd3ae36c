/*
 * View binding for a card overlay. inflate builds the layout, and bind resolves the card, four
 * text views, a guideline and the dalnoLorRaceGender text under the root FrameLayout. The root
 * also serves as the container, so getRoot and container return the same view. A missing child
 * aborts binding with a NullPointerException that names its resource, and a root of another type
 * fails the cast first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import ui.LayoutIds;
import ui.ViewResourceIds;

/**
 * View binding for the card overlay layout.
 */
public final class CardOverlayBinding implements androidx.viewbinding.ViewBinding {
	private final FrameLayout rootView;

	public final FrameLayout container;

	public final CardView card;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView timeText;

	public final TextView durationText;

	/**
	 * A ConstraintLayout guideline positions other views and draws nothing itself.
	 */
	public final Guideline guideline;

	public final TextView dalnoLorRaceGender;

	private CardOverlayBinding(FrameLayout rootView, FrameLayout container,
			CardView card, TextView titleText, TextView subtitleText,
			TextView timeText, TextView durationText,
			Guideline guideline, TextView dalnoLorRaceGender) {
		this.rootView = rootView;
		this.container = container;
		this.card = card;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.durationText = durationText;
		this.guideline = guideline;
		this.dalnoLorRaceGender = dalnoLorRaceGender;
	}

	public FrameLayout getRoot() {
		return rootView;
	}

	public static CardOverlayBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// Inflating with the parent but with attachToRoot false gives the view LayoutParams
		// generated by the parent. It also keeps the returned view as the inflated root, which
		// bind needs; passing true would return the parent instead.
		View root0 = inflater.inflate(LayoutIds.cardOverlayLayout, root, false);
		if (attachToRoot) {
			// When attachToRoot is true, root must be non-null or this call throws.
			root.addView(root0);
		}
		return bind(root0);
	}

	public static CardOverlayBinding bind(View rootView) {
		// Looks up every required child view and reports the id of the first one missing.
		int id;
		missingId:{
			// The cast runs before any lookup; container and the root field end up as the same
			// object.
			FrameLayout container = (FrameLayout) rootView;

			id = ViewResourceIds.card;
			CardView card = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (card == null) {
				break missingId;
			}

			id = ViewResourceIds.titleText;
			TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewResourceIds.subtitleText;
			TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = ViewResourceIds.timeText;
			TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (timeText == null) {
				break missingId;
			}

			id = ViewResourceIds.durationText;
			TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (durationText == null) {
				break missingId;
			}

			id = ViewResourceIds.guideline;
			Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = ViewResourceIds.dalnoLorRaceGender;
			TextView dalnoLorRaceGender = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (dalnoLorRaceGender == null) {
				break missingId;
			}

			return new CardOverlayBinding(container, container, card, titleText,
					subtitleText, timeText, durationText, guideline, dalnoLorRaceGender);
		}
		// id still holds the id of the lookup that broke out, so the message names the first
		// missing view in the order above.
		String missingId0 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
	}
}
