/*
 * Abstract base for a row binding that exposes a material action button and a checkbox, and holds
 * one answer view state plus three callbacks that a subclass reads when it binds and when its
 * listeners fire.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import post.viewstate.CompetitionAnswerViewState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CheckableButtonBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final CheckBox checkBox;

  /**
   * Passed to each of the three callbacks when they are invoked, and may be null at that time.
   */
  protected CompetitionAnswerViewState item;

  protected Function1<CompetitionAnswerViewState, Unit> onClickAction;

  protected Function1<CompetitionAnswerViewState, Unit> onLongClickAction;

  protected Function2<CompetitionAnswerViewState, Boolean, Unit> onCheckedAction;

  protected CheckableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
  }
}
