/*
 * Binds a category model to a row of a title, a caption, a start icon and an end icon, and sends
 * the model's category id to a Kotlin callback when the root layout is clicked. Each setter stores
 * its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the lock, then refreshes only the views whose mask matches. Bit 0x4 is the
 * model, 0x2 the callback and 0x8 the full refresh set by invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category2.CategoryUI;
import app.epoxy2.BindingIds;
import app.epoxy2.ColorRes;
import app.epoxy2.ViewIds;
import callback.ClickCallback;
import ui.extensions.TextInputExtensionsKt;
import visibility.VisibilityBinder;

/**
 * Binds a CategoryUI model to a title, a caption and two icons, and reports the model id to the
 * callback when the root is clicked.
 */
@SuppressWarnings("unchecked")
public class ClickableItemBinding extends GuidelineBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two guideline ids to slots 5 and 6 of the bindings array, so the constructor can
     * cast those slots to Guideline.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.endGuideline, 5);
        sViewsWithIds.put(ViewIds.startGuideline, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickHandler;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 7 slots. Slot 0 is the root layout,
        // slots 1 to 4 are the bound views, and slots 5 and 6 are the guidelines found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order, so swapping
        // two of them would cast the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (Guideline) bindings[6]
            , (ImageView) bindings[1]
            , (Guideline) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the layout tag that mapBindings used to find each bound view.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.endIconView.setTag(null);
        this.captionView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        clickHandler = new ClickCallback(this, 1);
        // Sets bit 0x8, so the first executeBindings installs the click handler and fills every
        // model-driven view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 on its own is enough, because it matches both masks in
                // executeBindings (0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings runs.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.showingSubcategories == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (BindingIds.onClick == variableId) {
            setCallback((kotlin.jvm.functions.Function1<String, kotlin.Unit>) variable);
        }
        else if (BindingIds.categoryData == variableId) {
            setModel((CategoryUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(CategoryUI Model) {
        this.item = Model;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xc, so the next pass refreshes both texts, both icons'
            // visibility and both tints.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.categoryData);
        super.requestRebind();
    }

    public void setCallback(kotlin.jvm.functions.Function1<String, kotlin.Unit> Callback) {
        this.onTextChanged = Callback;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings. onClick reads the callback field at
            // click time, so a new callback takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onClick);
        super.requestRebind();
    }

    public void setExpanded(Boolean Expanded) {
        this.showBadge = Expanded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a
        // change to report.
        return false;
    }
    /**
     * The model is read when the click happens, not when it was bound. If either the callback or
     * the model is null, nothing is invoked.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Callback
        kotlin.jvm.functions.Function1<String, kotlin.Unit> callback = onTextChanged;
        // Model
        CategoryUI model = item;
        // callback != null
        boolean callbackJavalangObjectNull = (callback) != (null);
        if (callbackJavalangObjectNull) {
            // model != null
            boolean modelJavalangObjectNull = (model) != (null);
            if (modelJavalangObjectNull) {
                callback.invoke(model.getIdCategory());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model
        CategoryUI model = item;
        // Model.name
        String modelName = null;
        // Model.selectable
        boolean modelSelectable = false;
        // Model.description
        String modelDescription;
        // Model.highlighted
        boolean modelHighlighted;
        // Model.active
        boolean modelActive;
        // !Model.selectable
        boolean modelNotSelectable;

        // Mask 0xc means model bit 0x4 or full-refresh bit 0x8. With a null model the values
        // become: title null, caption null, start icon hidden, end icon shown, and both tints
        // unchecked.
        if ((dirtyFlags & 0xcL) != 0) {
            if (model != null) {
                modelHighlighted = model.getSelected();
                modelName = model.getTitle();
                // A category counts as selectable only when it has no subcategories. For example,
                // a category with subcategories hides the start icon and shows the end icon
                // instead.
                modelSelectable = !model.hasSubcategories();
                modelActive = model.shouldShowSubcategory();
                modelDescription = model.getDescription();
            }
            else {
                modelDescription = null;
                modelHighlighted = false;
                modelActive = false;
            }
            modelNotSelectable = !modelSelectable;
        }
        else {
            // These defaults apply when only the callback bit 0x2 is set. They are never used,
            // because the next block uses the same mask.
            modelDescription = null;
            modelHighlighted = false;
            modelActive = false;
            modelNotSelectable = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelName);
            VisibilityBinder.setVisible(this.iconView, modelSelectable);
            // setTint chooses the checked or the unchecked colour from the flag. Both colours are
            // resolved from the view's context on every pass.
            TextInputExtensionsKt.setTint(this.iconView, modelHighlighted, androidx.core.content.ContextCompat.getColor(this.iconView.getContext(), ColorRes.iconTintChecked), androidx.core.content.ContextCompat.getColor(this.iconView.getContext(), ColorRes.iconTintUnchecked));
            VisibilityBinder.setShown(this.endIconView, modelNotSelectable);
            TextInputExtensionsKt.setTint(this.endIconView, modelActive, androidx.core.content.ContextCompat.getColor(this.endIconView.getContext(), ColorRes.actionTintChecked), androidx.core.content.ContextCompat.getColor(this.endIconView.getContext(), ColorRes.actionTintUnchecked));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, modelDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // clickHandler is final, so it only needs installing when everything is invalidated,
            // not when the model changes.
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
