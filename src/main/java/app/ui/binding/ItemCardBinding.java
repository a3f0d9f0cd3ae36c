package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cardoptions.CardOptionsState;
import com.cytario.tourmalet.R;

/**
 * Base for the item card layout. mChecked and mItem are held as l0_2 wrappers, and the other
 * inputs are plain Booleans.
 */
public abstract class ItemCardBinding extends ViewDataBinding {

    public final ConstraintLayout cardLayout;
    public final TextView countView;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView actionView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    protected Boolean mEnabled;
    protected Boolean mVisible;
    protected kotlinx.coroutines.flow.StateFlow<Boolean> mChecked;
    protected Boolean mSelected;
    protected Boolean mLoading;
    protected Boolean mExpanded;
    protected kotlinx.coroutines.flow.StateFlow<CardOptionsState> mItem;


    /**
     * Arguments are matched by position, not by name. countView1 is stored as subtitleView,
     * countView2 as titleView, and dataStack as cardLayout. labelView through labelView3 become
     * valueView, labelView, statusView and actionView.
     */
    protected ItemCardBinding(Object _component, View _root, int _localFieldCount, TextView countView, TextView countView1, TextView countView2, ConstraintLayout dataStack, TextView labelView, TextView labelView1, TextView labelView2, TextView labelView3, ImageView imageView) {
        super(_component, _root, _localFieldCount);
        this.countView = countView;
        this.subtitleView = countView1;
        this.titleView = countView2;
        this.cardLayout = dataStack;
        this.valueView = labelView;
        this.labelView = labelView1;
        this.statusView = labelView2;
        this.actionView = labelView3;
        this.iconView = imageView;
    }


    public Boolean getEnabled() {
        return mEnabled;
    }

    public Boolean getVisible() {
        return mVisible;
    }

    public kotlinx.coroutines.flow.StateFlow<Boolean> getChecked() {
        return mChecked;
    }

    public Boolean getSelected() {
        return mSelected;
    }

    public Boolean getLoading() {
        return mLoading;
    }

    public Boolean getExpanded() {
        return mExpanded;
    }

    public kotlinx.coroutines.flow.StateFlow<CardOptionsState> getItem() {
        return mItem;
    }

    /**
     * Sets the variable value for {@code enabled} to the new value.
     */
    public abstract void setEnabled(Boolean enabled);

    /**
     * Sets the variable value for {@code visible} to the new value.
     */
    public abstract void setVisible(Boolean visible);

    /**
     * Sets the variable value for {@code checked} to the new value.
     */
    public abstract void setChecked(kotlinx.coroutines.flow.StateFlow<Boolean> checked);

    /**
     * Sets the variable value for {@code selected} to the new value.
     */
    public abstract void setSelected(Boolean selected);

    /**
     * Sets the variable value for {@code loading} to the new value.
     */
    public abstract void setLoading(Boolean loading);

    /**
     * Sets the variable value for {@code expanded} to the new value.
     */
    public abstract void setExpanded(Boolean expanded);

    /**
     * Sets the variable value for {@code item} to the new value.
     */
    public abstract void setItem(kotlinx.coroutines.flow.StateFlow<CardOptionsState> item);

    public static ItemCardBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardBinding inflateWithComponent(LayoutInflater inflater,
                                                       Object component) {
        // The cast holds only if R.layout.view_card_options inflates to an ItemCardBinding subtype.
        // Otherwise it throws ClassCastException.
        return (ItemCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_card_options, null, false, component);
    }
}
