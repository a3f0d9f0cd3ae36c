/*
 * An Epoxy data-binding model that holds emptyTitle, emptyText and a click listener, and pushes
 * them into the row's layout binding when Epoxy binds it. Each setter calls onMutation before
 * writing and returns the model, so calls can be chained. The same fields feed equals and
 * hashCode, which Epoxy uses to diff models and, in handlePreBind and handlePostBind, to check
 * that nothing changed after addTo. Binding takes one of two paths: a full bind sets every
 * variable and throws if the layout lacks one, and a diff bind against the previously bound model
 * sets only the variables whose values changed.
 */
package app.epoxy;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import app.ui.models.DataBindingIds;

public class EmptyBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EmptyModelBuilder {
  /**
   * Bound to the layout variable emptyText. It may be null, and both equals and the diff bind
   * compare it null-safely.
   */
  private String emptyText;

  /**
   * Only whether this is null counts in equals, hashCode and the diff bind, so replacing one
   * non-null listener with another is not seen as a change on those paths.
   */
  private View.OnClickListener onClickListener;

  private String emptyTitle;

  /**
   * When non-null, this receives each onVisibilityChanged event before the superclass does; equals
   * and hashCode count only whether it is set.
   */
  private OnModelVisibilityChangedListener<EmptyBindingModel, DataBindingEpoxyModel.DataBindingHolder> callback;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public EmptyBindingModel setEmptyText(String emptyText) {
    // onMutation runs before the write, so if Epoxy rejects the change the field keeps its old
    // value.
    onMutation();
    this.emptyText = emptyText;
    return this;
  }

  @Override
  public EmptyBindingModel setEmptyTitle(String emptyTitle) {
    onMutation();
    this.emptyTitle = emptyTitle;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model in the controller first; addWithDebugValidation then records the
    // state that the pre- and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Compares the current state with the state recorded at add time. Because hashCode covers
    // emptyTitle, emptyText and whether the listener is set, a setter called during bind is caught
    // here, and the message includes the given position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs the same check before binding, which catches changes made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyBindingModel id(long id) {
    // Overridden only to narrow the return type, so chained calls keep returning
    // EmptyBindingModel.
    super.id(id);
    return this;
  }

  @Override
  public EmptyBindingModel setTitle(CharSequence title) {
    // Sets the model's Epoxy id from the given text. The value is not stored in a field and never
    // reaches the layout binding.
    super.id(title);
    return this;
  }

  @Override
  public EmptyBindingModel setTitles(CharSequence title, CharSequence... titles) {
    // Builds the id from the first value plus any further values through Epoxy's multi-argument id
    // overload; like setTitle, it leaves the bound fields alone.
    super.id(title, titles);
    return this;
  }

  @Override
  public EmptyBindingModel setOnClickListener(View.OnClickListener onClickListener) {
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout that Epoxy inflates for this model unless another layout is set on it.
    return LayoutIds.view_holder_empty;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind. setVariable returns false when the inflated layout declares no variable with that
    // id, and each such case becomes an IllegalStateException, so a layout missing emptyTitle,
    // emptyText or onClick fails on the first bind.
    if (!binding.setVariable(DataBindingIds.emptyTitle, emptyTitle)) {
      throw new IllegalStateException("The attribute emptyTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(DataBindingIds.emptyText, emptyText)) {
      throw new IllegalStateException("The attribute emptyText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(DataBindingIds.onClick, onClickListener)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Diff bind against the model previously bound to this view. A previous model of another class
    // falls back to the full bind; otherwise each variable is set only if it differs. For example,
    // previous (title "A", text null) and current (title "A", text "B") sets only emptyText.
    // Unlike the full bind, this path does not check the results of setVariable.
    if (!(previousModel instanceof EmptyBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EmptyBindingModel that = (EmptyBindingModel) previousModel;
    if (this.emptyTitle != null ? !this.emptyTitle.equals(that.emptyTitle) : that.emptyTitle != null) {
      binding.setVariable(DataBindingIds.emptyTitle, this.emptyTitle);
    }
    if (this.emptyText != null ? !this.emptyText.equals(that.emptyText) : that.emptyText != null) {
      binding.setVariable(DataBindingIds.emptyText, this.emptyText);
    }
    // The listener is rebound only when it appears or disappears; if both models have a non-null
    // listener, the binding keeps the earlier one.
    if ((this.onClickListener == null) != (that.onClickListener == null)) {
      binding.setVariable(DataBindingIds.onClick, this.onClickListener);
    }
  }

  @Override
  public void onVisibilityChanged(float dx, float dy, int totalX, int totalY,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The callback sees the event before the superclass handler runs.
    if (callback != null) {
      callback.onVisibilityChanged(this, holder, dx, dy, totalX, totalY);
    }
    super.onVisibilityChanged(dx, dy, totalX, totalY, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyBindingModel)) return false;
    // super.equals compares the base model's state before the fields of this class are checked.
    if (!super.equals(o)) return false;
    EmptyBindingModel that = (EmptyBindingModel) o;
    // The callback and listener count only by whether they are set, which matches hashCode, so
    // models that are equal also hash alike.
    if ((callback == null) != (that.callback == null)) return false;
    if (this.emptyTitle != null ? !this.emptyTitle.equals(that.emptyTitle) : that.emptyTitle != null) return false;
    if (this.emptyText != null ? !this.emptyText.equals(that.emptyText) : that.emptyText != null) return false;
    if ((onClickListener == null) != (that.onClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three always-zero terms precede the listener flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Starting from the base hash h, the three steps above give h*29791, and this line gives
    // h*923521 plus 1 if the callback is set, with int overflow wrapping. The text fields then add
    // their String hashes, and null adds 0.
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (emptyTitle != null ? emptyTitle.hashCode() : 0);
    result = 31 * result + (emptyText != null ? emptyText.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The leading label is a fixed string rather than the class name, and the base model's
    // toString is appended after the closing brace.
    return "ViewHolderEmptyBindingModel_{"
        + "emptyTitle=" + emptyTitle
        + ", emptyText=" + emptyText
        + ", onClick=" + onClickListener
        + "}" + super.toString();
  }
}
