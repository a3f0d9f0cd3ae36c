/*
 * Abstract data-binding base for fragment_search_summary, holding its root layout, error view,
 * results list, progress bar and two guidelines, plus the LiveData of search state. The static
 * bind returns the concrete binding for an already inflated view through the default binding
 * component; setData is left to the subclass, which observes the LiveData.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.search.ui.widget.SearchErrorView;
import search.state.SearchViewState;

public abstract class SearchSummaryBinding extends ViewDataBinding {

    public final SearchErrorView errorView;
    public final Guideline endGuideline;
    public final EpoxyRecyclerView resultsView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final Guideline startGuideline;
    protected LiveData<SearchViewState> data;

    protected SearchSummaryBinding(Object target, View root, int bindingComponentIndex, ConstraintLayout rootLayout, SearchErrorView errorView, Guideline endGuideline, Guideline startGuideline, EpoxyRecyclerView resultsView, ProgressBar progressBar) {
        super(target, root, bindingComponentIndex);
        this.errorView = errorView;
        this.endGuideline = endGuideline;
        this.resultsView = resultsView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
    }

    public static SearchSummaryBinding bind(View rootView) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return bindWithComponent(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchSummaryBinding bindWithComponent(View rootView, Object bindingComponent) {
        // Looks up the binding for the view by the fragment_search_summary layout id and casts it
        // to this type.
        return (SearchSummaryBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.fragment_search_summary);
    }

    public abstract void setData(LiveData<SearchViewState> data);

}
