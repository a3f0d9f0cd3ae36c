/*
 * Keeps the summary views in step with a LiveData of SearchViewState. setData registers the
 * LiveData as observed field 0 and marks bit 0x1. Each later emission comes back through
 * onFieldChange to onDataChanged, which sets the same bit and leads to a rebind. executeBindings
 * then reads the current value once. It hands that value to the error view, hides the results on
 * error and shows the progress bar while loading.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.search.ui.widget.SearchErrorView;
import searcherror.SearchErrorBindingAdapters;
import search.state.SearchViewState;
import visibility.VisibilityBinder;

/**
 * Concrete binding for fragment_search_summary. Dirty bits: 0x1 marks a data change, 0x2 is set by
 * invalidateAll() for a full pass.
 */
public class SearchSummaryBindingImpl extends SearchSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The two guidelines have ids but no bound values, so they are mapped by id into slots 4
        // and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_guideline_start, 4);
        sViewsWithIds.put(R.id.search_guideline_end, 5);
    }

    public SearchSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved for the LiveData; slot 0 is the root, 3 the error
        // view, 5 and 4 the end and start guidelines, 1 the results list and 2 the progress bar.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (SearchErrorView) bindings[3]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (EpoxyRecyclerView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        // invalidateAll() replaces all bits with 0x2, so -1 lasts only until then.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.errorView.setTag(null);
        this.resultsView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Any id other than 195 returns false and leaves the data untouched.
        if (195 == variableId) {
            setData((LiveData<SearchViewState>) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the registered LiveData; other ids are ignored.
                return onDataChanged((LiveData<SearchViewState>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<SearchViewState> data, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives with field id 0; returning true requests the rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(LiveData<SearchViewState> data) {
        // Swaps observation to the new LiveData, or stops observing if it is null, before the
        // field changes.
        updateLiveDataRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<SearchViewState> localData = this.data;
        // A null LiveData or a null value leaves both flags false: the results stay visible and
        // the progress bar hides.
        SearchViewState lDataValue = null;
        boolean lDataIsLoading = false;
        boolean lDataIsError = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (localData != null) {
                // Reads the value current at bind time, not the one that caused the emission.
                lDataValue = localData.getValue();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                lDataIsLoading = lDataValue instanceof SearchViewState.Loading;
                lDataIsError = lDataValue instanceof SearchViewState.Error;
            }
        }
        // Example: a Loading value makes the progress bar visible and leaves the results visible;
        // an Error value hides both.
        if ((dirtyFlags & 0x3L) != 0) {
            SearchErrorBindingAdapters.setState(this.errorView, lDataValue);
            VisibilityBinder.setVisible(this.resultsView, !lDataIsError);
            VisibilityBinder.setVisible(this.progressBar, lDataIsLoading);
        }
    }

}
