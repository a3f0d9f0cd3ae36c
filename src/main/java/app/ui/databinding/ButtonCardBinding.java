/*
 * Abstract data-binding class for the buttonCard layout. It exposes six views as public final
 * fields and six variables as protected fields, and leaves the setters to a subclass. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * matching binding.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.epoxy2.LayoutIds;

public abstract class ButtonCardBinding extends ViewDataBinding {
  // views
  public final Button actionButton;
  public final ImageView iconView;
  public final LinearLayout contentLayout;
  public final TextView textView;
  public final ImageView badgeIcon;
  public final ConstraintLayout rootLayout;
  // variables
  protected String label;
  protected Boolean enabled;
  protected Boolean selected;
  protected Boolean visible;
  protected String subtitle;
  protected Boolean checked;

  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconView, LinearLayout contentLayout, TextView textView,
      ImageView badgeIcon, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.badgeIcon = badgeIcon;
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal returning a ButtonCardBinding for LayoutIds.buttonCard.
    // With attachToRoot true, the inflated view is added to root.
    return (ButtonCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonCard, root, attachToRoot, component);
  }

  /**
   * Implemented by a subclass; declared here so callers can set variables through this abstract
   * type.
   */
  public abstract void setLabel(String label);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setSelected(Boolean selected);

  public abstract void setVisible(Boolean visible);

  public abstract void setChecked(Boolean checked);

  public abstract void setSubtitle(String subtitle);
}
