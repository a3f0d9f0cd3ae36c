/*
 * Epoxy list model for the billing-duration picker, binding fourteen values into its layout
 * through Android data binding: texts, selection flags, a BillingDuration, click listeners,
 * backgrounds and a view model. A controller fills it through the builder-style setters, each
 * guarded by onMutation, then addTo records its hashCode for the pre- and post-bind checks.
 * Binding takes one of two paths. A fresh bind sets every variable and throws on the first one the
 * layout lacks, while a rebind over a previous model of this class writes only the values that
 * differ. equals and hashCode cover the same fields as the diff, with the listeners and the view
 * model compared by presence only.
 */
package ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.subscription.BillingDuration;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import subscription.viewmodel.SubscriptionViewModel;

public class DurationSelectionBindingModel
    extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        DurationSelectionBindingModelBuilder {

  /**
   * Only whether it is set enters equals and hashCode; when set, it is called from
   * onVisibilityChanged ahead of the base handling.
   */
  private OnModelVisibilityChangedListener<DurationSelectionBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener;

  /**
   * Compared by presence only in equals, hashCode and the diffing bind, so swapping one non-null
   * view model for another counts as no change.
   */
  private SubscriptionViewModel viewmodel;

  /**
   * Bound to the layout variable annualPriceText and written by the annualPriceText setter; the
   * three annual and three monthly text fields all carry names that differ from their variables
   * and setters.
   */
  private String annualHint;

  private String annualFooter;

  private String annualLabel;

  private String monthlyHint;

  private String monthlyFooter;

  private String monthlyLabel;

  /**
   * Boxed Boolean bound as isAnnualSelected; null is a third state, equal only to another null.
   */
  private Boolean annualIsSelected;

  private Boolean monthlyIsSelected;

  /**
   * Compared with BillingDuration.equals, null-safe, in every check.
   */
  private BillingDuration selection;

  /**
   * Click listeners, like the view model, count only by presence, so replacing one non-null
   * listener with another leaves the hash unchanged.
   */
  private View.OnClickListener annualClick;

  private View.OnClickListener monthlyClick;

  /**
   * Boxed Integers compared by value; a null background is passed to the binding as null, not as
   * zero.
   */
  private Integer annualBackground;

  private Integer monthlyBackground;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Checks run in field order and the first failing setVariable throws, leaving the later
    // variables unset on this binding.
    if (!binding.setVariable(BindingVariables.viewmodel, this.viewmodel)) {
      throw new IllegalStateException("The attribute viewmodel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The annualHint field feeds the annualPriceText variable; the other text fields map the same
    // way onto the FooterText and HeaderText variables.
    if (!binding.setVariable(BindingVariables.annualPriceText, this.annualHint)) {
      throw new IllegalStateException("The attribute annualPriceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.annualFooterText, this.annualFooter)) {
      throw new IllegalStateException("The attribute annualFooterText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.annualHeaderText, this.annualLabel)) {
      throw new IllegalStateException("The attribute annualHeaderText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.monthlyPriceText, this.monthlyHint)) {
      throw new IllegalStateException("The attribute monthlyPriceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.monthlyFooterText, this.monthlyFooter)) {
      throw new IllegalStateException("The attribute monthlyFooterText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.monthlyHeaderText, this.monthlyLabel)) {
      throw new IllegalStateException("The attribute monthlyHeaderText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.isAnnualSelected, this.annualIsSelected)) {
      throw new IllegalStateException("The attribute isAnnualSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.isMonthlySelected, this.monthlyIsSelected)) {
      throw new IllegalStateException("The attribute isMonthlySelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.selection, this.selection)) {
      throw new IllegalStateException("The attribute selection was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.annualClick, this.annualClick)) {
      throw new IllegalStateException("The attribute annualClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.monthlyClick, this.monthlyClick)) {
      throw new IllegalStateException("The attribute monthlyClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.annualBackground, this.annualBackground)) {
      throw new IllegalStateException("The attribute annualBackground was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.monthlyBackground, this.monthlyBackground)) {
      throw new IllegalStateException("The attribute monthlyBackground was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only pushes the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is false for null as well, so a first bind or a model of another class takes the
    // full path with its missing-variable checks.
    if (!(previousModel instanceof DurationSelectionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    DurationSelectionBindingModel that = (DurationSelectionBindingModel) previousModel;
    // A rebind writes the view model only when it appears or disappears, matching the
    // presence-only rule in equals.
    if ((this.viewmodel == null) != (that.viewmodel == null)) {
      binding.setVariable(BindingVariables.viewmodel, this.viewmodel);
    }
    // Strings use null-safe equals: null against "x" rewrites, two nulls skip, and equal text
    // skips even when the instances differ.
    if (this.annualHint != null ? !this.annualHint.equals(that.annualHint) : that.annualHint != null) {
      binding.setVariable(BindingVariables.annualPriceText, this.annualHint);
    }
    if (this.annualFooter != null ? !this.annualFooter.equals(that.annualFooter) : that.annualFooter != null) {
      binding.setVariable(BindingVariables.annualFooterText, this.annualFooter);
    }
    if (this.annualLabel != null ? !this.annualLabel.equals(that.annualLabel) : that.annualLabel != null) {
      binding.setVariable(BindingVariables.annualHeaderText, this.annualLabel);
    }
    if (this.monthlyHint != null ? !this.monthlyHint.equals(that.monthlyHint) : that.monthlyHint != null) {
      binding.setVariable(BindingVariables.monthlyPriceText, this.monthlyHint);
    }
    if (this.monthlyFooter != null ? !this.monthlyFooter.equals(that.monthlyFooter) : that.monthlyFooter != null) {
      binding.setVariable(BindingVariables.monthlyFooterText, this.monthlyFooter);
    }
    if (this.monthlyLabel != null ? !this.monthlyLabel.equals(that.monthlyLabel) : that.monthlyLabel != null) {
      binding.setVariable(BindingVariables.monthlyHeaderText, this.monthlyLabel);
    }
    // Selection flags are compared by Boolean value: TRUE to FALSE rewrites isAnnualSelected, TRUE
    // to TRUE does not.
    if (this.annualIsSelected != null ? !this.annualIsSelected.equals(that.annualIsSelected) : that.annualIsSelected != null) {
      binding.setVariable(BindingVariables.isAnnualSelected, this.annualIsSelected);
    }
    if (this.monthlyIsSelected != null ? !this.monthlyIsSelected.equals(that.monthlyIsSelected) : that.monthlyIsSelected != null) {
      binding.setVariable(BindingVariables.isMonthlySelected, this.monthlyIsSelected);
    }
    if (this.selection != null ? !this.selection.equals(that.selection) : that.selection != null) {
      binding.setVariable(BindingVariables.selection, this.selection);
    }
    // Listeners count only by presence here, consistent with equals and hashCode.
    if ((this.annualClick == null) != (that.annualClick == null)) {
      binding.setVariable(BindingVariables.annualClick, this.annualClick);
    }
    if ((this.monthlyClick == null) != (that.monthlyClick == null)) {
      binding.setVariable(BindingVariables.monthlyClick, this.monthlyClick);
    }
    // Backgrounds compare by Integer.equals, so equal values in distinct boxes do not trigger a
    // rewrite.
    if (this.annualBackground != null ? !this.annualBackground.equals(that.annualBackground) : that.annualBackground != null) {
      binding.setVariable(BindingVariables.annualBackground, this.annualBackground);
    }
    if (this.monthlyBackground != null ? !this.monthlyBackground.equals(that.monthlyBackground) : that.monthlyBackground != null) {
      binding.setVariable(BindingVariables.monthlyBackground, this.monthlyBackground);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the hashCode that handlePreBind and handlePostBind later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws, naming the position, if a hashed field changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
    // Same check after binding, catching changes made by code that ran during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Adds nothing to the base unbind.
    super.unbind(dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight,
                                  int visibleWidth,
                                  final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener sees the model and holder first; the base handling runs whether or not a
    // listener is set.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for this model; it must declare all fourteen variables set in the full
    // bind, or the first missing one throws.
    return LayoutIds.view_holder_duration_selection;
  }

  @Override
  public DurationSelectionBindingModel id(long id) {
    // Returns this as the subclass type so the setters can keep chaining after id.
    super.id(id);return this;
  }

  @Override
  public DurationSelectionBindingModel id(CharSequence key) {
    // The CharSequence overload also returns this, so either id form can start a chain.
    super.id(key);return this;
  }

  @Override
  public DurationSelectionBindingModel annualPriceText(String annualPriceText) {
    // onMutation runs before the write, so a change it rejects never reaches the field.
    onMutation();
    this.annualHint = annualPriceText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel annualFooterText(String annualFooterText) {
    onMutation();
    this.annualFooter = annualFooterText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel annualHeaderText(String annualHeaderText) {
    onMutation();
    this.annualLabel = annualHeaderText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel monthlyPriceText(String monthlyPriceText) {
    onMutation();
    // monthlyHint backs the monthlyPriceText variable; the annual and monthly setters are
    // otherwise alike.
    this.monthlyHint = monthlyPriceText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel monthlyFooterText(String monthlyFooterText) {
    onMutation();
    this.monthlyFooter = monthlyFooterText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel monthlyHeaderText(String monthlyHeaderText) {
    onMutation();
    this.monthlyLabel = monthlyHeaderText;
    return this;
  }

  @Override
  public DurationSelectionBindingModel selection(BillingDuration selection) {
    onMutation();
    // Only the selection variable is fed from here; the two selected flags are separate fields and
    // are not derived from it.
    this.selection = selection;
    return this;
  }

  @Override
  public DurationSelectionBindingModel annualClick(View.OnClickListener annualClick) {
    onMutation();
    // Any non-null listener is equivalent for equals and hashCode, so changing only the listener
    // does not alter the recorded hash.
    this.annualClick = annualClick;
    return this;
  }

  @Override
  public DurationSelectionBindingModel monthlyClick(View.OnClickListener monthlyClick) {
    onMutation();
    this.monthlyClick = monthlyClick;
    return this;
  }

  @Override
  public DurationSelectionBindingModel annualBackground(Integer annualBackground) {
    onMutation();
    // Stored as given; null is kept rather than replaced by a default.
    this.annualBackground = annualBackground;
    return this;
  }

  @Override
  public DurationSelectionBindingModel monthlyBackground(Integer monthlyBackground) {
    onMutation();
    this.monthlyBackground = monthlyBackground;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DurationSelectionBindingModel)) {
      return false;
    }
    // Base state such as the id is compared first, so identical content under different ids is
    // unequal.
    if (!super.equals(o)) {
      return false;
    }
    DurationSelectionBindingModel that = (DurationSelectionBindingModel) o;
    if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // The view model and listeners are matched by presence only, the same rule that the diffing
    // bind and hashCode use.
    if ((this.viewmodel == null) != (that.viewmodel == null)) {
      return false;
    }
    if (this.annualHint != null ? !this.annualHint.equals(that.annualHint) : that.annualHint != null) {
      return false;
    }
    if (this.annualFooter != null ? !this.annualFooter.equals(that.annualFooter) : that.annualFooter != null) {
      return false;
    }
    if (this.annualLabel != null ? !this.annualLabel.equals(that.annualLabel) : that.annualLabel != null) {
      return false;
    }
    if (this.monthlyHint != null ? !this.monthlyHint.equals(that.monthlyHint) : that.monthlyHint != null) {
      return false;
    }
    if (this.monthlyFooter != null ? !this.monthlyFooter.equals(that.monthlyFooter) : that.monthlyFooter != null) {
      return false;
    }
    if (this.monthlyLabel != null ? !this.monthlyLabel.equals(that.monthlyLabel) : that.monthlyLabel != null) {
      return false;
    }
    if (this.annualIsSelected != null ? !this.annualIsSelected.equals(that.annualIsSelected) : that.annualIsSelected != null) {
      return false;
    }
    if (this.monthlyIsSelected != null ? !this.monthlyIsSelected.equals(that.monthlyIsSelected) : that.monthlyIsSelected != null) {
      return false;
    }
    // selection uses BillingDuration.equals, null-safe like the strings.
    if (this.selection != null ? !this.selection.equals(that.selection) : that.selection != null) {
      return false;
    }
    if ((this.annualClick == null) != (that.annualClick == null)) {
      return false;
    }
    if ((this.monthlyClick == null) != (that.monthlyClick == null)) {
      return false;
    }
    if (this.annualBackground != null ? !this.annualBackground.equals(that.annualBackground) : that.annualBackground != null) {
      return false;
    }
    if (this.monthlyBackground != null ? !this.monthlyBackground.equals(that.monthlyBackground) : that.monthlyBackground != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Eighteen multiply-by-31 steps follow the base hash h, so an all-null model hashes to h*31^18
    // with int overflow wrapping. Setting only annualClick adds 1 at the fourth-from-last step,
    // and the three later multiplications turn it into 31^3 = 29791.
    int result = super.hashCode();
    // Three empty slots ahead of the visibility listener's.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // Presence-only slot: the view model contributes 1 or 0, matching equals.
    result = 31 * result + (viewmodel != null ? 1 : 0);
    result = 31 * result + (annualHint != null ? annualHint.hashCode() : 0);
    result = 31 * result + (annualFooter != null ? annualFooter.hashCode() : 0);
    result = 31 * result + (annualLabel != null ? annualLabel.hashCode() : 0);
    result = 31 * result + (monthlyHint != null ? monthlyHint.hashCode() : 0);
    result = 31 * result + (monthlyFooter != null ? monthlyFooter.hashCode() : 0);
    result = 31 * result + (monthlyLabel != null ? monthlyLabel.hashCode() : 0);
    result = 31 * result + (annualIsSelected != null ? annualIsSelected.hashCode() : 0);
    result = 31 * result + (monthlyIsSelected != null ? monthlyIsSelected.hashCode() : 0);
    result = 31 * result + (selection != null ? selection.hashCode() : 0);
    // Listeners also contribute only 1 or 0.
    result = 31 * result + (annualClick != null ? 1 : 0);
    result = 31 * result + (monthlyClick != null ? 1 : 0);
    result = 31 * result + (annualBackground != null ? annualBackground.hashCode() : 0);
    result = 31 * result + (monthlyBackground != null ? monthlyBackground.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the layout variable names, so annualHint prints as annualPriceText, and the other
    // text fields likewise.
    return "ViewHolderDurationSelectionBindingModel_{viewmodel=" + viewmodel
        + ", annualPriceText=" + annualHint
        + ", annualFooterText=" + annualFooter
        + ", annualHeaderText=" + annualLabel
        + ", monthlyPriceText=" + monthlyHint
        + ", monthlyFooterText=" + monthlyFooter
        + ", monthlyHeaderText=" + monthlyLabel
        + ", isAnnualSelected=" + annualIsSelected
        + ", isMonthlySelected=" + monthlyIsSelected
        + ", selection=" + selection
        + ", annualClick=" + annualClick
        + ", monthlyClick=" + monthlyClick
        + ", annualBackground=" + annualBackground
        + ", monthlyBackground=" + monthlyBackground
        + "}" + super.toString();
  }
}
