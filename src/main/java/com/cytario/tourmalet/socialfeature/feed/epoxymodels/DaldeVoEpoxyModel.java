package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import app.bike.DaldeVo;
import app.feed.model3.DescriptionSegment;
import feed.gallery.reaction.NavigationCallbacks;
import layouts.LayoutIds;

/**
 * Bike vault card compared on post id, vault and description span, and on whether navigation
 * callbacks are set.
 */
public class DaldeVoEpoxyModel extends DaldeVoModel
    implements e0_2<DaldeVoModel.Holder> {

  private w0_2<DaldeVoEpoxyModel, DaldeVoModel.Holder> bindCallback;

  @Override
  public void W0(r_2 holder) {
    super.W0(holder);
    X0(holder);
  }

  /**
   * Every setter here runs r1() before storing its value.
   */
  public DaldeVoEpoxyModel setDaldeVo(DaldeVo daldeVo) {
    r1();
    this.daldeVo = daldeVo;
    return this;
  }

  @Override
  protected DaldeVoModel.Holder F1(ViewParent parent) {
    return new DaldeVoModel.Holder();
  }

  /**
   * Stored as the description span. equals, hashCode and toString read it back through
   * getDescriptionSpan.
   */
  public DaldeVoEpoxyModel setDescriptionSegment(DescriptionSegment descriptionSegment) {
    r1();
    super.setDescriptionSpan(descriptionSegment);
    return this;
  }

  @Override
  public void y(Holder object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  protected int c1() {
    return LayoutIds.daldeVo;
  }

  @Override
  public void M0(a0_2 controller, DaldeVoModel.Holder object,
      int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DaldeVoEpoxyModel j1(long id) {
    super.j1(id);
    return this;
  }

  public DaldeVoEpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.l1(key, otherKeys);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DaldeVoEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    DaldeVoEpoxyModel that = (DaldeVoEpoxyModel) o;
    // The bind callback counts only by presence.
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    if ((idPost != null ? !idPost.equals(that.idPost) : that.idPost != null)) return false;
    if ((daldeVo != null ? !daldeVo.equals(that.daldeVo) : that.daldeVo != null))
      return false;
    // Navigation callbacks also count only by presence, so swapping one non-null instance for
    // another leaves the models equal.
    if ((getNavigationCallbacks() == null) != (that.getNavigationCallbacks() == null)) return false;
    if ((getDescriptionSpan() != null ? !getDescriptionSpan().equals(that.getDescriptionSpan())
        : that.getDescriptionSpan() != null)) return false;
    return true;
  }

  public DaldeVoEpoxyModel setIdPost(String idPost) {
    r1();
    this.idPost = idPost;
    return this;
  }

  /**
   * Named without a set prefix, unlike the other setters here.
   */
  public DaldeVoEpoxyModel navigationCallbacks(NavigationCallbacks navigationCallbacks) {
    r1();
    super.setNavigationCallbacks(navigationCallbacks);
    return this;
  }

  @Override
  public void u1(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, DaldeVoModel.Holder object) {
    if (bindCallback != null) {
      bindCallback.a(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.u1(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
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
    // A presence flag that matches the presence check in equals. Hashing the object itself would
    // let equal models hash differently.
    result = 31 * result + (getNavigationCallbacks() != null ? 1 : 0);
    result = 31 * result + (getDescriptionSpan() != null ? getDescriptionSpan().hashCode() : 0);
    return result;
  }

  @Override
  public void v1(int position, DaldeVoModel.Holder object) {
    super.v1(position, object);
  }

  @Override
  public void A1(DaldeVoModel.Holder object) {
    super.A1(object);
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
