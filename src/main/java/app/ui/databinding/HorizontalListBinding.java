/*
 * Abstract data-binding base that holds three text views, a HorizontalList and a divider view,
 * plus a selected flag and a DaldevoHeader item for subclasses to bind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.baseui.epoxy.model.HorizontalList;

import app.daldevo.model.DaldevoHeader;

public abstract class HorizontalListBinding extends ViewDataBinding {
  // views
  public final TextView titleView;
  public final HorizontalList horizontalList;
  public final TextView subtitleView;
  public final TextView captionView;
  public final View divider;
  // variables
  protected boolean selected;
  protected DaldevoHeader item;

  protected HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, HorizontalList horizontalList, TextView subtitleView, TextView captionView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.horizontalList = horizontalList;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.divider = divider;
  }
}
