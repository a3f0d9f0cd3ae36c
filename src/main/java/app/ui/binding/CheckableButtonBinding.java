package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import fo0.e0_2;
import post.viewstate.CompetitionAnswerViewState;
import qo0.l_2;
import qo0.p_2;

/**
 * Base for checkable answer rows. It holds the button and checkbox views, plus the item and
 * callbacks that subclasses bind and invoke.
 */
public abstract class CheckableButtonBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final CheckBox checkBox;

  protected CompetitionAnswerViewState item;

  protected l_2<CompetitionAnswerViewState, e0_2> onClickAction;

  protected l_2<CompetitionAnswerViewState, e0_2> onLongClickAction;

  protected p_2<CompetitionAnswerViewState, Boolean, e0_2> onCheckedAction;

  protected CheckableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
  }
}
