package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import layouts.LayoutIds;

/**
 * Spec row holding a label and a value. Either may be null, and both are compared by content.
 */
public class BikeSpecItemModel extends SpecModel implements e0_2<SpecModel.SpecHolder> {
  private w0_2<BikeSpecItemModel, SpecModel.SpecHolder> bindCallback;

  @Override
  public void y(SpecModel.SpecHolder object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void M0(a0_2 controller, SpecModel.SpecHolder object, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BikeSpecItemModel j1(long id) {
    super.j1(id);
    return this;
  }

  public BikeSpecItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.l1(key, otherKeys);
    return this;
  }

  @Override
  public void u1(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, SpecModel.SpecHolder object) {
    if (bindCallback != null) {
      bindCallback.a(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.u1(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void v1(int position, SpecModel.SpecHolder object) {
    super.v1(position, object);
  }

  @Override
  public void W0(r_2 holder) {
    super.W0(holder);
    X0(holder);
  }

  /**
   * r1() runs before the field changes, as in every setter here. Keep that order in new setters.
   */
  public BikeSpecItemModel setSpecLabel(String specLabel) {
    r1();
    this.specLabel = specLabel;
    return this;
  }

  public BikeSpecItemModel setSpecValue(String specValue) {
    r1();
    this.specValue = specValue;
    return this;
  }

  @Override
  public void A1(SpecModel.SpecHolder object) {
    super.A1(object);
  }

  @Override
  protected SpecModel.SpecHolder F1(ViewParent parent) {
    // Each call builds a fresh holder, and the parent is not used.
    return new SpecModel.SpecHolder();
  }

  @Override
  protected int c1() {
    return LayoutIds.bikeSpecItem;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BikeSpecItemModel)) return false;
    if (!super.equals(o)) return false;
    BikeSpecItemModel that = (BikeSpecItemModel) o;
    // The callback counts only by presence, while the label and value below count by content.
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    if ((specLabel != null ? !specLabel.equals(that.specLabel) : that.specLabel != null)) return false;
    if ((specValue != null ? !specValue.equals(that.specValue) : that.specValue != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three constant zero terms precede the callback flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + (specLabel != null ? specLabel.hashCode() : 0);
    result = 31 * result + (specValue != null ? specValue.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BikeSpecItemModel_{"
        + "specLabel=" + specLabel
        + ", specValue=" + specValue
        + "}"
        + super.toString();
  }
}
