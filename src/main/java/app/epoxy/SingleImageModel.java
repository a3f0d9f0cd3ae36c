package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding list model holding one nullable image string, bound to view_holder_single_image.
 */
public class SingleImageModel extends l_2
    implements e0_2<com.airbnb.epoxy.l_2.a_2> {
  private w0_2<SingleImageModel, com.airbnb.epoxy.l_2.a_2> visibilityListener;
  private String image;

  /**
   * Throws when Q returns false for image, so the layout must declare that variable.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous SingleImageModel lets the bind skip an unchanged image. Any other previous model
   * gets the full bind.
   */
  @Override
  protected void R1(ViewDataBinding dataBinding, w_2 previousModel) {
    if (!(previousModel instanceof SingleImageModel)) {
      Q1(dataBinding);
    } else {
      SingleImageModel that = (SingleImageModel) previousModel;
      if ((this.image != null ? !this.image.equals(that.image) : that.image != null)) {
        dataBinding.Q(BR.image, this.image);
      }
    }
  }

  @Override
  public void A1(l_2.a_2 holder) {
    super.A1(holder);
  }

  @Override
  public void y(l_2.a_2 holder, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void M0(a0_2 o, l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void W0(r_2 controller) {
    super.W0(controller);
    X0(controller);
  }

  @Override
  public SingleImageModel j1(long id) {
    super.j1(id);
    return this;
  }

  public SingleImageModel setIds(CharSequence id,
      CharSequence... charSequences) {
    super.l1(id, charSequences);
    return this;
  }

  public SingleImageModel setImage(String image) {
    r1();
    this.image = image;
    return this;
  }

  @Override
  public void u1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, l_2.a_2 object) {
    // When a listener is set, it is notified before the superclass handler runs.
    if (this.visibilityListener != null) {
      this.visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.u1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void v1(int visibilityState,
      l_2.a_2 object) {
    super.v1(visibilityState, object);
  }

  @Override
  protected int c1() {
    return R.layout.view_holder_single_image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SingleImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleImageModel that = (SingleImageModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    return true;
  }

  /**
   * With a super hash of 1 and no listener, a null image hashes to 28629151. An image of "a"
   * hashes to 28629248, because "a" adds 97 in the last slot.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three empty hash slots before the visibility listener
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderSingleImageBindingModel_{"
        + "image=" + image
        + "}"
        + super.toString();
  }
}
