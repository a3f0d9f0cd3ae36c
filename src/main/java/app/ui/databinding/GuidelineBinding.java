/*
 * Abstract data-binding base holding two text views, two image views and two guidelines as final
 * fields. It also declares three protected variables: a text-change callback, a CategoryUI item
 * and a Boolean badge flag. The constructor forwards the first three arguments to ViewDataBinding
 * and stores the views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

import app.category2.CategoryUI;

import kotlin.jvm.functions.Function1;

public abstract class GuidelineBinding extends ViewDataBinding {
  // views
  public final TextView titleView;
  public final ImageView iconView;
  public final Guideline startGuideline;
  public final ImageView endIconView;
  public final Guideline endGuideline;
  public final TextView captionView;
  // variables
  protected Function1<String, Unit> onTextChanged;
  protected CategoryUI item;
  protected Boolean showBadge;

  protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, Guideline startGuideline, ImageView endIconView,
      Guideline endGuideline, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.startGuideline = startGuideline;
    this.endIconView = endIconView;
    this.endGuideline = endGuideline;
    this.captionView = captionView;
  }
}
