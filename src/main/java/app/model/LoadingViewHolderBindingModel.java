package app.model;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

public class LoadingViewHolderBindingModel extends l_2 implements e0_2<l_2.a_2>, IdentifiableModel {
  private w0_2<LoadingViewHolderBindingModel, l_2.a_2> callback;

  @Override
  protected void Q1(ViewDataBinding viewBinding) {
  }

  @Override
  protected void R1(ViewDataBinding viewBinding, w_2 previousModel) {
    // A previous model of another type falls back to a full bind; this model has no bound fields,
    // so a same-type previous model needs no work.
    if (!(previousModel instanceof LoadingViewHolderBindingModel)) {
      Q1(viewBinding);
      return;
    }
    LoadingViewHolderBindingModel that = (LoadingViewHolderBindingModel) previousModel;
  }

  @Override
  public void M0(a0_2 modelCollector, l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void y(l_2.a_2 object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void W0(r_2 view) {
    super.W0(view);
    X0(view);
  }

  @Override
  public LoadingViewHolderBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public LoadingViewHolderBindingModel id(CharSequence idKey) {
    super.k1(idKey);
    return this;
  }

  @Override
  public LoadingViewHolderBindingModel ids(CharSequence idKey1, CharSequence... idKeys) {
    super.l1(idKey1, idKeys);
    return this;
  }

  @Override
  public void u1(float percentX, float percentY, int x, int y, l_2.a_2 holder) {
    // The callback, when set, runs before the superclass handling.
    if (callback != null)  {
      callback.a(this, holder, percentX, percentY, x, y);
    }
    super.u1(percentX, percentY, x, y, holder);
  }

  @Override
  public void v1(int position, l_2.a_2 holder) {
    super.v1(position, holder);
  }

  @Override
  protected int c1() {
    return LayoutIds.loadingLayout;
  }

  @Override
  public void A1(l_2.a_2 holder) {
    super.A1(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingViewHolderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingViewHolderBindingModel that = (LoadingViewHolderBindingModel) o;
    // The callback is compared only by presence, matching hashCode, which adds 1 or 0 for it.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderLoadingBindingModel_{"
        + "}"
        + super.toString();
  }
}
