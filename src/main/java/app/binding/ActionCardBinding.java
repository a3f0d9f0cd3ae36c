/*
 * Declares the data binding for the action card layout, LayoutIds.actionCard. It holds final
 * references to the card's root, icon, button and three text views, which a subclass passes to the
 * constructor. The static inflate methods inflate that layout and cast the generated binding to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ui.LayoutIds;

public abstract class ActionCardBinding extends ViewDataBinding {

	public final AppCompatImageView iconView;

	public final MaterialButton actionButton;

	public final AppCompatTextView captionView;

	public final AppCompatTextView subtitleView;

	public final AppCompatTextView titleView;

	public final ConstraintLayout root;

	/**
	 * Each view is assigned exactly once here. i_1 goes straight to ViewDataBinding as its count
	 * of observed local fields.
	 */
	protected ActionCardBinding(Object obj, View view, int i_1,
                                ConstraintLayout root,
                                AppCompatTextView titleView,
                                AppCompatTextView subtitleView,
                                AppCompatImageView iconView,
                                MaterialButton actionButton,
                                AppCompatTextView captionView) {
		super(obj, view, i_1);
		this.root = root;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.iconView = iconView;
		this.actionButton = actionButton;
		this.captionView = captionView;
	}

	/**
	 * Supplies DataBindingUtil's default component, so this behaves like the four-argument form
	 * for callers that never set a component.
	 */
	public static ActionCardBinding inflate(LayoutInflater layoutinflater,
                                            ViewGroup viewgroup, boolean flag) {
		return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActionCardBinding inflate(LayoutInflater layoutinflater,
                                            ViewGroup viewgroup,
                                            boolean flag,
                                            Object obj) {
		// The cast only succeeds if the class generated for LayoutIds.actionCard extends this
		// type. Otherwise inflation ends in a ClassCastException.
		return (ActionCardBinding) ViewDataBinding.inflateInternal(layoutinflater,
		LayoutIds.actionCard, viewgroup, flag, obj);
	}
}
