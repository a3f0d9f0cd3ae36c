/*
 * Observes a LiveData of search state. On each emission or full pass it derives loading and error
 * flags from the current value and applies them to the error view, results list and progress bar.
 * setLoadState registers the LiveData under local field id 0, so emissions come back through
 * onFieldChange and onDataChanged. These set bit 0x1 and return true, which asks for a rebind.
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
 * Binds one LiveData of SearchViewState to an error view, a results list and a progress bar. Dirty
 * bits: 0x1 marks a LiveData or value change, 0x2 is set by invalidateAll() for a full pass.
 */
public class SearchResultsBindingImpl extends SearchFilterFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The guidelines carry no bound values, so they are mapped by view id into slots 4 and 5
        // rather than found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_guideline_start, 4);
        sViewsWithIds.put(R.id.search_guideline_end, 5);
    }

    public SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the LiveData at local id 0; slots 3, 1
        // and 2 hold the error view, results list and progress bar, and 5 and 4 the two
        // guidelines.
        super(bindingComponent, root, 1
                , (SearchErrorView) bindings[3]
                , (EpoxyRecyclerView) bindings[1]
                , (ProgressBar) bindings[2]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
        );
        // invalidateAll() below replaces every bit with 0x2, so -1 lasts only until then.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchErrorView.setTag(null);
        this.resultsList.setTag(null);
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
        // 195 is the only variable id this binding accepts.
        if (195 == variableId) {
            setLoadState((LiveData<SearchViewState>) variableValue);
        } else {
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
                // Only local field 0, the LiveData, is observed; any other id returns false and
                // triggers nothing.
                return onDataChanged((LiveData<SearchViewState>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<SearchViewState> data, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a LiveData value change: it marks bit 0x1 and returns true so that a
            // rebind follows.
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
    public void setLoadState(LiveData<SearchViewState> loadState) {
        // Moves observation from any previous LiveData to this one, or drops it for null, before
        // the field is replaced.
        updateLiveDataRegistration(0, loadState);
        this.loadState = loadState;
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
        LiveData<SearchViewState> lLoadState = this.loadState;
        // These defaults cover a null LiveData or a null value: neither loading nor error, so the
        // results show and the progress bar is hidden.
        SearchViewState lLoadStateValue = null;
        boolean lLoadStateIsLoading = false;
        boolean lLoadStateIsError = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (lLoadState != null) {
                // getValue reads the latest value at bind time, so several emissions before one
                // pass collapse into the last one.
                lLoadStateValue = lLoadState.getValue();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                lLoadStateIsLoading = lLoadStateValue instanceof SearchViewState.Loading;
                lLoadStateIsError = lLoadStateValue instanceof SearchViewState.Error;
            }
        }
        // Example: Error gives isError true and isLoading false, which hides both the list and the
        // progress bar; Loading shows the bar and keeps the list visible. The error view receives
        // the raw state, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            SearchErrorBindingAdapters.setState(this.searchErrorView, lLoadStateValue);
            VisibilityBinder.setVisible(this.resultsList, !lLoadStateIsError);
            VisibilityBinder.setVisible(this.progressBar, lLoadStateIsLoading);
        }
    }

}
