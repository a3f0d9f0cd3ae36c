package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import layouts.LayoutIds;

/**
 * Section heading for the bike spec list. Its only compared content is the text returned by
 * getText().
 */
public class BikeSpecSectionTitleModel extends TitleTextModel
    implements e0_2<TitleTextModel.TitleHolder> {
  private w0_2<BikeSpecSectionTitleModel, TitleTextModel.TitleHolder> bindCallback;

  @Override
  public void y(TitleTextModel.TitleHolder object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void M0(a0_2 controller, TitleTextModel.TitleHolder object,
      int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BikeSpecSectionTitleModel j1(long id) {
    super.j1(id);
    return this;
  }

  /**
   * Takes a single title as the id and passes it to k1, rather than the multi-key l1 used by the
   * other models here.
   */
  public BikeSpecSectionTitleModel id(CharSequence title) {
    super.k1(title);
    return this;
  }

  /**
   * Stored through setText, so equals, hashCode and toString read it back through getText().
   */
  public BikeSpecSectionTitleModel setLocalisedText(String localisedText) {
    r1();
    super.setText(localisedText);
    return this;
  }

  @Override
  public void u1(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, TitleTextModel.TitleHolder object) {
    if (bindCallback != null) {
      bindCallback.a(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.u1(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void W0(r_2 holder) {
    super.W0(holder);
    X0(holder);
  }

  @Override
  public void v1(int position, TitleTextModel.TitleHolder object) {
    super.v1(position, object);
  }

  @Override
  public void A1(TitleTextModel.TitleHolder object) {
    super.A1(object);
  }

  @Override
  protected TitleTextModel.TitleHolder F1(ViewParent parent) {
    return new TitleTextModel.TitleHolder();
  }

  @Override
  protected int c1() {
    return LayoutIds.bikeSpecSectionTitle;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BikeSpecSectionTitleModel)) return false;
    if (!super.equals(o)) return false;
    BikeSpecSectionTitleModel that = (BikeSpecSectionTitleModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    // Text set on the parent by any route counts here, not just text from setLocalisedText.
    if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null))
      return false;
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
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Printed under the name localisedText, although the value is read from getText().
    return "BikeSpecSectionTitleModel_{"
        + "localisedText=" + getText()
        + "}"
        + super.toString();
  }
}
