/*
 * Declares the binding for the LayoutIds.raceActions layout. It keeps final references to the
 * layout's buttons, texts, compose views, progress bar, custom action button view and
 * ConstraintLayout helpers. It also declares a listData StateFlow of HeroStandaloneState, whose
 * setter a subclass implements. Callers get an instance through the static inflate methods and
 * supply the flow through setListData.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.watchfeature.luna.ui.widget.RaceActionButtonView;

import app.state5.HeroStandaloneState;
import ui.LayoutIds;

public abstract class RaceActionsBinding extends ViewDataBinding {

  public final Button confirmButton;

  public final RaceActionButtonView actionButtonView;

  public final Button cancelButton;

  /**
   * A ConstraintLayout Group, so a visibility change made on it applies to every view it
   * references.
   */
  public final Group contentGroup;

  public final ComposeView footerCompose;

  public final View dividerView;

  public final AppCompatTextView subtitleText;

  public final TextView titleText;

  /**
   * Barriers and guidelines only position other views and draw nothing themselves.
   */
  public final Barrier topBarrier;

  public final Barrier bottomBarrier;

  public final AppCompatTextView footnoteText;

  public final Guideline endGuideline;

  public final Button secondaryButton;

  public final TextView captionText;

  public final Button tertiaryButton;

  public final Guideline startGuideline;

  public final ComposeView composeView;

  public final ProgressBar progressBar;

  public final TextView statusText;

  /**
   * Left for subclasses to assign through setListData; it is null until one does.
   */
  protected kotlinx.coroutines.flow.StateFlow<HeroStandaloneState> listData;

  /**
   * The parameters come in a different order from the field declarations, and each is stored in
   * the field of the same name. A subclass must follow this order when casting its mapped views;
   * two views of the same type, such as the buttons, swap without any error if passed in the wrong
   * places.
   */
  protected RaceActionsBinding(Object obj, View view, int i_1, Button confirmButton,
                               Barrier topBarrier, TextView titleText,
                               Guideline startGuideline, Guideline endGuideline,
                               ComposeView composeView, Barrier bottomBarrier,
                               Button secondaryButton, RaceActionButtonView actionButtonView,
                               Button cancelButton, Group contentGroup, View dividerView,
                               AppCompatTextView subtitleText, AppCompatTextView footnoteText,
                               Button tertiaryButton, TextView statusText,
                               TextView captionText, ProgressBar progressBar,
                               ComposeView footerCompose) {
    super(obj, view, i_1);
    this.confirmButton = confirmButton;
    this.topBarrier = topBarrier;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.composeView = composeView;
    this.bottomBarrier = bottomBarrier;
    this.secondaryButton = secondaryButton;
    this.actionButtonView = actionButtonView;
    this.cancelButton = cancelButton;
    this.contentGroup = contentGroup;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.footnoteText = footnoteText;
    this.tertiaryButton = tertiaryButton;
    this.statusText = statusText;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.footerCompose = footerCompose;
  }

  public static RaceActionsBinding inflate(LayoutInflater layoutinflater,
                                           ViewGroup viewgroup, boolean flag) {
    // Delegates using DataBindingUtil's default component.
    return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaceActionsBinding inflate(LayoutInflater layoutinflater,
                                           ViewGroup viewgroup, boolean flag,
                                           Object obj) {
    // Inflates LayoutIds.raceActions and attaches it to viewgroup only when flag is true. Because
    // the result is cast, that layout's generated binding must extend this type.
    return (RaceActionsBinding) ViewDataBinding.inflateInternal(layoutinflater,
    LayoutIds.raceActions, viewgroup, flag, obj);
  }

  public abstract void setListData(kotlinx.coroutines.flow.StateFlow<HeroStandaloneState> listData);
}
