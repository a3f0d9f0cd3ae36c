/*
 * Base class for a card data binding. It holds the card, image, text and icon views that a
 * subclass passes up from its mapped bindings. It also holds the protected variables that the
 * subclass's setters write and its executeBindings reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base data binding for the card layout.
 */
public abstract class BaseCardBinding extends ViewDataBinding {

	public final MaterialCardView cardView;

	public final ImageView imageView;

	public final TextView textView;

	public final AppCompatImageView iconView;

	/**
	 * Written by subclass setters; in CardContentBinding the title feeds the icon image load
	 * rather than a text view.
	 */
	protected String title;

	protected String subtitle;

	protected String text;

	protected View.OnClickListener clickListener;

	protected Boolean enabled;

	protected BaseCardBinding(Object bindingComponent, View root, int localFieldCount,
			MaterialCardView cardView, ImageView imageView, TextView textView,
			AppCompatImageView iconView) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.imageView = imageView;
		this.textView = textView;
		this.iconView = iconView;
	}
}
