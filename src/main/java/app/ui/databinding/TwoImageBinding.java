/*
 * Abstract data-binding base with two image views and two protected variables, a MediaItem2 model
 * and a click function that takes that item, left for subclasses to set.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

import media.MediaItem2;

import kotlin.jvm.functions.Function1;

public abstract class TwoImageBinding extends ViewDataBinding {
  // views
  public final ImageView imageStart;
  public final ImageView imageEnd;
  // variables
  protected MediaItem2 model;
  protected Function1<MediaItem2, Unit> clickListener;

  protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageStart, ImageView imageEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
  }
}
