/*
 * Configures one DaldeVoModel row from a post id, a DaldeVo value, navigation callbacks and a
 * description segment, and binds it through a DaldeVoModel.Holder. All four setters chain and none
 * is required at addTo. The segment is stored by setDescriptionSpan and read back by
 * getDescriptionSpan. equals and hashCode compare idPost, daldeVo and the span by value, but the
 * navigation callbacks and the visibility callback only by presence.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import app.bike.DaldeVo;
import app.feed.model3.DescriptionSegment;
import feed.gallery.reaction.NavigationCallbacks;
import layouts.LayoutIds;

public class DaldeVoEpoxyModel extends DaldeVoModel
    implements GeneratedModel<DaldeVoModel.Holder> {

  private OnModelVisibilityChangedListener<DaldeVoEpoxyModel, DaldeVoModel.Holder> bindCallback;

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the pre- and post-bind checks compare against.
    addWithDebugValidation(holder);
  }

  /**
   * Every setter here runs onMutation() before storing its value.
   */
  public DaldeVoEpoxyModel setDaldeVo(DaldeVo daldeVo) {
    onMutation();
    // There is no null check: a null DaldeVo is stored and equals another null.
    this.daldeVo = daldeVo;
    return this;
  }

  @Override
  protected DaldeVoModel.Holder createNewHolder(ViewParent parent) {
    // A new holder for each view; the parent is not read.
    return new DaldeVoModel.Holder();
  }

  public DaldeVoEpoxyModel setDescriptionSegment(DescriptionSegment descriptionSegment) {
    onMutation();
    // The segment lands in the span property, so equals and toString see it through
    // getDescriptionSpan.
    super.setDescriptionSpan(descriptionSegment);
    return this;
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.daldeVo;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DaldeVoModel.Holder object,
      int position) {
    // Fails the bind if any compared value changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DaldeVoEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public DaldeVoEpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DaldeVoEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    DaldeVoEpoxyModel that = (DaldeVoEpoxyModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    // Both sides null counts as equal; one null and one set counts as different.
    if ((idPost != null ? !idPost.equals(that.idPost) : that.idPost != null)) return false;
    if ((daldeVo != null ? !daldeVo.equals(that.daldeVo) : that.daldeVo != null))
      return false;
    // Swapping one non-null NavigationCallbacks for another leaves the models equal.
    if ((getNavigationCallbacks() == null) != (that.getNavigationCallbacks() == null)) return false;
    if ((getDescriptionSpan() != null ? !getDescriptionSpan().equals(that.getDescriptionSpan())
        : that.getDescriptionSpan() != null)) return false;
    return true;
  }

  public DaldeVoEpoxyModel setIdPost(String idPost) {
    onMutation();
    this.idPost = idPost;
    return this;
  }

  public DaldeVoEpoxyModel navigationCallbacks(NavigationCallbacks navigationCallbacks) {
    onMutation();
    super.setNavigationCallbacks(navigationCallbacks);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, DaldeVoModel.Holder object) {
    if (bindCallback != null) {
      // The callback sees each change before the base class does.
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three constant zero terms precede the callback flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + (idPost != null ? idPost.hashCode() : 0);
    result = 31 * result + (daldeVo != null ? daldeVo.hashCode() : 0);
    // Adds 1 or 0 like the callback flag, matching the presence-only check in equals.
    result = 31 * result + (getNavigationCallbacks() != null ? 1 : 0);
    // Hashes the span by value, so models with equal spans hash alike, which keeps hashCode
    // consistent with equals.
    result = 31 * result + (getDescriptionSpan() != null ? getDescriptionSpan().hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int position, DaldeVoModel.Holder object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(DaldeVoModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // The prefix is DaldeVoModel_, and the span is printed under the setter's name,
    // descriptionSegment.
    return "DaldeVoModel_{"
        + "idPost=" + idPost
        + ", daldeVo=" + daldeVo
        + ", navigationCallbacks=" + getNavigationCallbacks()
        + ", descriptionSegment=" + getDescriptionSpan()
        + "}"
        + super.toString();
  }
}
