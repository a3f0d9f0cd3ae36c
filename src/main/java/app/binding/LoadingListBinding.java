/*
 * Base binding for the loading list layout. It stores the progress bar and the RecyclerView,
 * inflates the layout through inflateInternal, and exposes the loading LiveData, whose setter a
 * subclass supplies.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;

import com.cytario.tourmalet.R;

public abstract class LoadingListBinding extends ViewDataBinding {
  protected LiveData<Boolean> loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return a detached root, which the caller must place in
    // a container itself.
    return ((LoadingListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_list, null, false, component));
  }

  @Nullable
  public LiveData<Boolean> getLoading() {
    // Returns whatever a subclass setLoading last stored, or null before any call.
    return loading;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> value);

}
