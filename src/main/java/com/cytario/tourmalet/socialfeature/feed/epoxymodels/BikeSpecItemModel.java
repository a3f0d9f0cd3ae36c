/*
 * Shows one label and value pair in a SpecHolder, using the specLabel and specValue fields
 * inherited from SpecModel. The two setters chain, accept null and need no particular order, and
 * addTo requires neither of them. equals and hashCode compare both strings by value but the
 * visibility callback only by whether one is set, so two models with equal text and different
 * callback instances still match.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import layouts.LayoutIds;

public class BikeSpecItemModel extends SpecModel implements GeneratedModel<SpecModel.SpecHolder> {
  /**
   * Only its presence matters to equals and hashCode; when set, it hears about visibility changes
   * before the base class does.
   */
  private OnModelVisibilityChangedListener<BikeSpecItemModel, SpecModel.SpecHolder> bindCallback;

  @Override
  public void handlePostBind(SpecModel.SpecHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, SpecModel.SpecHolder object, int position) {
    // Fails the bind if the state recorded at addTo has changed since.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BikeSpecItemModel id(long id) {
    super.id(id);
    return this;
  }

  public BikeSpecItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, SpecModel.SpecHolder object) {
    // The callback sees each change before super.onVisibilityChanged runs.
    if (bindCallback != null) {
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, SpecModel.SpecHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the pre- and post-bind checks compare against.
    addWithDebugValidation(holder);
  }

  /**
   * onMutation() runs before the field changes, as in every setter here. Keep that order in new setters.
   */
  public BikeSpecItemModel setSpecLabel(String specLabel) {
    onMutation();
    this.specLabel = specLabel;
    return this;
  }

  public BikeSpecItemModel setSpecValue(String specValue) {
    onMutation();
    this.specValue = specValue;
    return this;
  }

  @Override
  public void unbind(SpecModel.SpecHolder object) {
    super.unbind(object);
  }

  @Override
  protected SpecModel.SpecHolder createNewHolder(ViewParent parent) {
    // A fresh holder for each view; the parent is not read.
    return new SpecModel.SpecHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.bikeSpecItem;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BikeSpecItemModel)) return false;
    if (!super.equals(o)) return false;
    BikeSpecItemModel that = (BikeSpecItemModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    // Two null labels are equal; a null and a non-null label are not.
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
    // Example: labels "Weight" and "weight" compare unequal and hash by their own text, since
    // String comparison is case-sensitive.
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
