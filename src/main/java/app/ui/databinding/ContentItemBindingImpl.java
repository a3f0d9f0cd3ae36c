/*
 * Binds a subcategory row: the view model supplies the title, the description and a selected flag
 * that is passed to the icon tint, and a click on the root hands the view model's subcategory id
 * to the action callback. The root's listener is a ClickCallback built once in the constructor
 * that calls back into onClick with id 1, so the action and the view model are read at click time,
 * not at bind time. Dirty bits are 0x1 for the view model, 0x2 for the action and 0x4 for a full
 * refresh.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category2.SubcategoryUI;
import app.epoxy2.BindingIds;
import app.epoxy2.ColorRes;
import app.epoxy2.ViewIds;

import callback.ClickCallback;

public class ContentItemBindingImpl extends ContentItemBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two guidelines are located by view id into binding slots 4 and 5, which the
        // constructor casts for the base class's guideline fields.
        sViewsWithIds.put(ViewIds.contentStartGuideline, 4);
        sViewsWithIds.put(ViewIds.contentEndGuideline, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public ContentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once, and it reads the fields only when clicked, so changing just the action
        // (bit 0x2) never needs the listener to be reattached.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // subcategoryData goes to the view model and onClick goes to the action; any other id
        // changes nothing and returns false.
        if (BindingIds.subcategoryData == variableId) {
            setViewModel((SubcategoryUI) variable);
        }
        else if (BindingIds.onClick == variableId) {
            setAction((kotlin.jvm.functions.Function1<String, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(kotlin.jvm.functions.Function1<String, kotlin.Unit> Action) {
        this.action = Action;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onClick);
        super.requestRebind();
    }
    public void setViewModel(SubcategoryUI ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.subcategoryData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Root click: passes the view model's id to the action when both are set.
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        SubcategoryUI viewModel = this.viewModel;
        kotlin.jvm.functions.Function1<String, kotlin.Unit> action = this.action;
        // If either one is missing the click does nothing; for example, a click before
        // setViewModel has been called is ignored.
        if (action != null && viewModel != null) {
            action.invoke(viewModel.getIdSubCategory());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubcategoryUI ViewModel = this.viewModel;
        // These defaults apply when the view model is null: both texts are set to null and the
        // tint call receives selected as false.
        boolean viewModelisChild = false;
        java.lang.String cItemTitle1 = null;
        java.lang.String cItemDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (ViewModel != null) {
                    cItemTitle1 = ViewModel.getTitle();
                    viewModelisChild = ViewModel.getSelected();
                    cItemDescription = ViewModel.getDescription();
                }
        }
        // Only the full-refresh bit attaches the listener, because the ClickCallback instance
        // never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cItemTitle1);
            // Both tint colours are resolved from the icon's context on every pass that changes
            // the view model, and they are passed to setTint together with the selected flag.
            ui.extensions.TextInputExtensionsKt.setTint(this.iconView, viewModelisChild, androidx.core.content.ContextCompat.getColor(this.iconView.getContext(), ColorRes.iconTint), androidx.core.content.ContextCompat.getColor(this.iconView.getContext(), ColorRes.iconTintAlt));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, cItemDescription);
        }
    }
}
