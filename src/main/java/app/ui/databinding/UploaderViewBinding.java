/*
 * Base data binding for a layout holding a header indicator and a recycler view, exposed as public
 * final fields. The static bind methods attach a binding to a view that is already inflated, by
 * way of this layout's id. The one-argument form uses the default binding component.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;

import app.epoxy2.LayoutIds;

public abstract class UploaderViewBinding extends ViewDataBinding {
    // views
    public final UploaderHeaderIndicatorView headerIndicator;
    public final EpoxyRecyclerView recyclerView;

    protected UploaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UploaderHeaderIndicatorView headerIndicator
        , EpoxyRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIndicator = headerIndicator;
        this.recyclerView = recyclerView;
    }

    public static UploaderViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploaderViewBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind picks the concrete binding class for the layout id. The cast fails
        // if what it returns does not derive from this class.
        return (UploaderViewBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.uploaderView);
    }

}
