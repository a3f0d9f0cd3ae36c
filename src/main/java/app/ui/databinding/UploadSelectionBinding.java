/*
 * Binds an upload selection layout with a ConstraintLayout root, resolving eleven child views by
 * id into public final fields. bind looks them up in a fixed order and stops at the first one that
 * is absent. Every failure leaves the labeled block and shares one exit, which reports the missing
 * id's resource name in a NullPointerException.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.epoxy2.ViewIds;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cytario.tourmalet.baseui.ui.views.widget.UploadSelectionCarousel;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadSelectionBinding implements ViewBinding {
  public final UploadSelectionCarousel carousel;

  public final UploaderHeaderIndicatorView headerIndicator;

  public final AppCompatImageView iconView;

  public final TextView labelView;

  public final Guideline endGuideline;

  public final TextView footerView;

  public final PageIndicatorView pageIndicator;

  public final Guideline startGuideline;

  public final SwitchMaterial switchView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Holds the rootView passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout root;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private UploadSelectionBinding(ConstraintLayout root,
      SwitchMaterial switchView, TextView titleView,
      UploadSelectionCarousel carousel, PageIndicatorView pageIndicator,
      TextView subtitleView, AppCompatImageView iconView,
      TextView labelView, Guideline startGuideline,
      TextView footerView, Guideline endGuideline,
      UploaderHeaderIndicatorView headerIndicator) {
    this.root = root;
    this.switchView = switchView;
    this.titleView = titleView;
    this.carousel = carousel;
    this.pageIndicator = pageIndicator;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.startGuideline = startGuideline;
    this.footerView = footerView;
    this.endGuideline = endGuideline;
    this.headerIndicator = headerIndicator;
  }

  public static UploadSelectionBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view; for example, if the carousel is absent, the switch and title were already found and
    // the message names selectionCarousel.
    missingId: {
      id = ViewIds.selectionSwitch;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.selectionTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.selectionCarousel;
      UploadSelectionCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = ViewIds.selectionPageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.selectionSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.selectionIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.selectionLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The guidelines are required like the other views: a layout that lacks either one throws
      // instead of binding with null.
      id = ViewIds.selectionStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.selectionFooter;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.selectionEndGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.selectionHeaderIndicator;
      UploaderHeaderIndicatorView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the order the fields are declared in; the
      // arguments here follow the constructor.
      return new UploadSelectionBinding((ConstraintLayout) rootView, switchView, titleView,
          carousel, pageIndicator, subtitleView, iconView, labelView, startGuideline, footerView,
          endGuideline, headerIndicator);
    }
    // Reached only through a break; turns the id left by the failed lookup into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
