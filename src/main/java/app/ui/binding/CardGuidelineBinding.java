/*
 * Holds the fields for a card layout binding. The card view and guideline are fixed when the
 * binding is built. The item, checked state and click listener are fields that subclasses fill in
 * through the three abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.post2.PostStatus;

public abstract class CardGuidelineBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final Guideline guideline;
    protected PostStatus mItem;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean mChecked;

    protected View.OnClickListener mOnClick;

    protected CardGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
    }

    public abstract void setChecked(Boolean checked);

    public abstract void setItem(PostStatus item);

    public abstract void setOnClick(View.OnClickListener onClick);
}
