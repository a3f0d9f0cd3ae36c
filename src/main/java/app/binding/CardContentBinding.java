/*
 * Data binding for a card. The constructor maps six views from the inflated layout, passes four of
 * them to the base class, and starts with every binding marked dirty. Each setter stores its
 * value, sets its bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and refreshes only the views whose masks match. Every access to
 * dirtyFlags is synchronized on the binding, so a bit set during a pass is kept for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import ui.BindingVariables;
import ui.ViewResourceIds;
import visibility.VisibilityBinder;

/**
 * Data binding implementation for the card layout.
 */
public class CardContentBinding extends BaseCardBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Index 5 is the only view found by its id; the other slots come from binding tags in the
	 * layout.
	 */
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		viewsWithIds.put(ViewResourceIds.cardImage, 5);
	}
	private final ConstraintLayout rootLayout;
	private final FrameLayout frameLayout;
	// 0x1 text, 0x4 clickListener, 0x8 title, 0x10 enabled, 0x20 full rebind
	private long dirtyFlags = -1L;

	public CardContentBinding(DataBindingComponent bindingComponent, View root) {
		// 6 is the length of the resulting array: index 0 is the root, 1 to 4 are the tagged
		// views, and 5 is the card image.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes,
				viewsWithIds));
	}
	private CardContentBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (com.google.android.material.card.MaterialCardView) bindings[1]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.TextView) bindings[4]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
				);
		// Mapped views have their binding tags cleared once their references are held.
		this.cardView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.frameLayout = (FrameLayout) bindings[3];
		this.frameLayout.setTag(null);
		this.textView.setTag(null);
		this.iconView.setTag(null);
		setRootTag(root);
		// Replaces the initial -1 with the full-rebind bit 0x20 and schedules the first binding
		// pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// None of the variables is observable, so no field change ever marks anything dirty.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Unknown ids return false so the caller can tell the variable does not belong to this
		// layout.
		boolean variableSet = true;
		if (BindingVariables.text == variableId) {
			setText((java.lang.String) variable);
		} else if (BindingVariables.subtitle == variableId) {
			setSubtitle((java.lang.String) variable);
		} else if (BindingVariables.clickListener == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		} else if (BindingVariables.title == variableId) {
			setTitle((java.lang.String) variable);
		} else if (BindingVariables.enabled == variableId) {
			setEnabled((java.lang.Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setText(java.lang.String Text) {
		this.text = Text;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.text);
		super.requestRebind();
	}

	public void setTitle(java.lang.String Title) {
		this.title = Title;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BindingVariables.title);
		super.requestRebind();
	}

	public void setEnabled(java.lang.Boolean Enabled) {
		this.enabled = Enabled;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BindingVariables.enabled);
		super.requestRebind();
	}

	public void setClickListener(android.view.View.OnClickListener ClickListener) {
		this.clickListener = ClickListener;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BindingVariables.clickListener);
		super.requestRebind();
	}

	/**
	 * Only stores the value: it sets no dirty bit, sends no property notification and requests no
	 * rebind, and executeBindings never reads subtitle.
	 */
	public void setSubtitle(java.lang.String Subtitle) {
		this.subtitle = Subtitle;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Clearing under the same lock means a setter that runs during this pass sets its bit
			// again for the next pass, so the change is not lost.
			this.dirtyFlags = 0;
		}
		java.lang.String Text = this.text;
		android.view.View.OnClickListener ClickListener = this.clickListener;
		java.lang.String Title = this.title;
		java.lang.Boolean Enabled = this.enabled;
		// Each mask pairs one variable bit with the full-rebind bit 0x20. For example, setTitle
		// alone leaves 0x8, so only the 0x28 test passes and just the icon image is reloaded.
		if ((dirtyFlags & 0x24L) != 0) {
			this.cardView.setOnClickListener(ClickListener);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			// safeUnbox turns a null enabled value into false.
			VisibilityBinder.setVisible(this.frameLayout, ViewDataBinding.safeUnbox(Enabled));
		}
		if ((dirtyFlags & 0x21L) != 0) {
			ui.text.VisibilityBinder.bindText(this.textView, Text);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			ImageLoaderExtensionsKt.loadImage(this.iconView, Title);
		}
	}
}
