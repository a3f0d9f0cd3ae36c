/*
 * Abstract binding base for a subcategory row made of title and subtitle text views, an icon and
 * two guidelines. Its bound variables are a SubcategoryUI view model and a callback that takes a
 * string. The implementing subclass fills the views and wires the click.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.category2.SubcategoryUI;

public abstract class ContentItemBinding extends ViewDataBinding {
  public final Guideline endGuideline;

  public final ImageView iconView;

  public final Guideline startGuideline;

  public final TextView subtitleView;

  public final TextView titleView;

  protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Guideline startGuideline, Guideline endGuideline, ImageView iconView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  protected kotlin.jvm.functions.Function1<String, kotlin.Unit> action;

  protected SubcategoryUI viewModel;
}
