/*
 * Binds a pager screen from a view the caller has already inflated. The screen has a back button,
 * a page indicator, a ViewPager2 and a title text inside a constraint-layout root, and that root
 * also serves as contentLayout. bind looks the children up in order and throws naming the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.models.ViewIds;

import com.rd.PageIndicatorView;

public final class PagerScreenBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  public final ConstraintLayout contentLayout;

  public final PageIndicatorView pageIndicator;

  public final ViewPager2 viewPager;

  public final TextView titleText;

  private PagerScreenBinding(ConstraintLayout rootView,
      AppCompatImageButton backButton, ConstraintLayout contentLayout,
      PageIndicatorView pageIndicator, ViewPager2 viewPager,
      TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids come from ViewIds, and each is stored before its lookup so the exception names the
      // missing view; for example, it names page_indicator when only that one is absent.
      id = ViewIds.back_button;
      AppCompatImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast happens after the back button lookup, so a root that is not a ConstraintLayout
      // and has no back button reports the missing id rather than a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.page_indicator;
      PageIndicatorView pageIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PagerScreenBinding((ConstraintLayout) rootView, backButton, contentLayout,
          pageIndicator, viewPager, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
