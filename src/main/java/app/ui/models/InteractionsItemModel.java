/*
 * Holds the values and callbacks for one interactions row and pushes them into a data-binding
 * layout for an Epoxy list. Callers chain the setters and then add the model to an
 * EpoxyController. Epoxy later calls one of two binds: the full setDataBindingVariables, which
 * requires every variable to exist in the layout, or the diff form, which rewrites only what
 * changed since the previous model. equals and hashCode compare plain values by content, but
 * compare the callbacks and the visibility listener only by whether they are null. The pre- and
 * post-bind hooks check that the model was not changed after it was added.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Row model for the interactions layout. Every setter calls onMutation() before it writes its field and
 * returns this, so calls can be chained.
 */
public class InteractionsItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
{

  /**
   * Boxed and String fields may be null. A null is bound to the layout as null, and it counts as
   * equal to another null in equals and in the diff rebind.
   */
  private String liked;

  private Integer numComments;

  private Boolean isBookmarked;

  private Boolean isInteractionsEnabled;

  /**
   * Kotlin lambdas that receive the tapped View. For this and the other callbacks, equals,
   * hashCode and the diff rebind look only at null versus non-null, so replacing one non-null
   * lambda with another is not seen as a change.
   */
  private kotlin.jvm.functions.Function1<View, kotlin.Unit> bookmarkOnClick;

  /**
   * A touch listener, so the layout receives a View.OnTouchListener under this variable rather
   * than a Function1.
   */
  private View.OnTouchListener reactionOnClick;

  private kotlin.jvm.functions.Function1<View, kotlin.Unit> commentOnClick;

  private kotlin.jvm.functions.Function1<View, kotlin.Unit> shareOnClick;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(DataBindingIds.liked, liked)) {
      throw new IllegalStateException("The attribute liked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.numComments, numComments)) {
      throw new IllegalStateException("The attribute numComments was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.isBookmarked, isBookmarked)) {
      throw new IllegalStateException("The attribute isBookmarked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.isInteractionsEnabled, isInteractionsEnabled)) {
      throw new IllegalStateException("The attribute isInteractionsEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.bookmarkOnClick, bookmarkOnClick)) {
      throw new IllegalStateException("The attribute bookmarkOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.reactionOnClick, reactionOnClick)) {
      throw new IllegalStateException("The attribute reactionOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.commentOnClick, commentOnClick)) {
      throw new IllegalStateException("The attribute commentOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.shareOnClick, shareOnClick)) {
      throw new IllegalStateException("The attribute shareOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another type gets a full bind because its fields can't be compared; null
    // fails instanceof too, so it takes the same path.
    if (!(previousModel instanceof InteractionsItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    InteractionsItemModel that = (InteractionsItemModel) previousModel;
    // Null-safe content comparison. For example, liked "a" against a previous "a" skips the write,
    // while null against "a" rewrites the variable with null. Unlike the full bind, this path
    // ignores the setVariable result.
    if (liked != null ? !liked.equals(that.liked) : that.liked != null) {
      dataBinding.setVariable(DataBindingIds.liked, liked);
    }
    if (numComments != null ? !numComments.equals(that.numComments) : that.numComments != null) {
      dataBinding.setVariable(DataBindingIds.numComments, numComments);
    }
    if (isBookmarked != null ? !isBookmarked.equals(that.isBookmarked) : that.isBookmarked != null) {
      dataBinding.setVariable(DataBindingIds.isBookmarked, isBookmarked);
    }
    if (isInteractionsEnabled != null ? !isInteractionsEnabled.equals(that.isInteractionsEnabled) : that.isInteractionsEnabled != null) {
      dataBinding.setVariable(DataBindingIds.isInteractionsEnabled, isInteractionsEnabled);
    }
    // Callbacks are rebound only when one side is null and the other isn't. A new non-null lambda
    // following a non-null one leaves the binding's earlier lambda in place.
    if ((bookmarkOnClick == null) != (that.bookmarkOnClick == null)) {
      dataBinding.setVariable(DataBindingIds.bookmarkOnClick, bookmarkOnClick);
    }
    if ((reactionOnClick == null) != (that.reactionOnClick == null)) {
      dataBinding.setVariable(DataBindingIds.reactionOnClick, reactionOnClick);
    }
    if ((commentOnClick == null) != (that.commentOnClick == null)) {
      dataBinding.setVariable(DataBindingIds.commentOnClick, commentOnClick);
    }
    if ((shareOnClick == null) != (that.shareOnClick == null)) {
      dataBinding.setVariable(DataBindingIds.shareOnClick, shareOnClick);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Replacing one non-null lambda with another changes neither equals nor hashCode, so on its own
   * it won't make Epoxy rebind an existing view.
   */
  public InteractionsItemModel setBookmarkOnClick(kotlin.jvm.functions.Function1<View, kotlin.Unit> bookmarkOnClick) {
    onMutation();
    this.bookmarkOnClick = bookmarkOnClick;
    return this;
  }

  public InteractionsItemModel setCommentOnClick(kotlin.jvm.functions.Function1<View, kotlin.Unit> commentOnClick) {
    onMutation();
    this.commentOnClick = commentOnClick;
    return this;
  }

  /**
   * Adds the model through the superclass, then passes the controller to Epoxy's debug validation,
   * so the pre- and post-bind checks below have a state to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs after binding. The message marks a setter that was called from within the bind itself.
   */
  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding to catch setters called between addTo and the bind. Only position is
   * passed on, for the error message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this concrete type so id(...) can sit in the same chain as the setters.
   */
  @Override
  public InteractionsItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds the id from one or more keys through the superclass, for example id("post", "42"), and
   * returns this for chaining.
   */
  public InteractionsItemModel id(
      CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Named without the "is" prefix but writes isBookmarked. A null Boolean is stored and bound as
   * null, not as false.
   */
  public InteractionsItemModel setBookmarked(Boolean isBookmarked) {
    onMutation();
    this.isBookmarked = isBookmarked;
    return this;
  }

  public InteractionsItemModel setInteractionsEnabled(Boolean isInteractionsEnabled) {
    onMutation();
    this.isInteractionsEnabled = isInteractionsEnabled;
    return this;
  }

  /**
   * The layout that both binds target. It must declare every DataBindingIds variable used above,
   * or the full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_interactions;
  }

  /**
   * A String rather than a Boolean. It is stored as given and compared with equals() in the diff
   * rebind.
   */
  public InteractionsItemModel setLiked(String liked) {
    onMutation();
    this.liked = liked;
    return this;
  }

  /**
   * Boxed Integer, so 0 and null differ: changing null to 0 causes a rebind and makes equals
   * false.
   */
  public InteractionsItemModel setNumComments(Integer numComments) {
    onMutation();
    this.numComments = numComments;
    return this;
  }

  /**
   * Consulted only when non-null. equals and hashCode see only whether it is set.
   */
  private OnModelVisibilityChangedListener<InteractionsItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Passes the visibility numbers to the listener first, when there is one, and then to the
   * superclass, so the listener sees them before the base handling runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Checks identity, type and superclass state first, then compares values by content and
   * callbacks by null-ness. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InteractionsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InteractionsItemModel that = (InteractionsItemModel) o;
    // A model with a visibility listener never equals one without, even when every other field
    // matches.
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (liked != null ? !liked.equals(that.liked) : that.liked != null) {
      return false;
    }
    if (numComments != null ? !numComments.equals(that.numComments) : that.numComments != null) {
      return false;
    }
    if (isBookmarked != null ? !isBookmarked.equals(that.isBookmarked) : that.isBookmarked != null) {
      return false;
    }
    if (isInteractionsEnabled != null ? !isInteractionsEnabled.equals(that.isInteractionsEnabled) : that.isInteractionsEnabled != null) {
      return false;
    }
    // Two models whose callbacks are different non-null lambdas still compare equal here.
    if ((bookmarkOnClick == null) != (that.bookmarkOnClick == null)) {
      return false;
    }
    if ((reactionOnClick == null) != (that.reactionOnClick == null)) {
      return false;
    }
    if ((commentOnClick == null) != (that.commentOnClick == null)) {
      return false;
    }
    if ((shareOnClick == null) != (that.shareOnClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Goes straight to the superclass; the visibility listener is not told about state changes.
   */
  @Override
  public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  public InteractionsItemModel setReactionOnClick(View.OnTouchListener reactionOnClick) {
    onMutation();
    this.reactionOnClick = reactionOnClick;
    return this;
  }

  public InteractionsItemModel setShareOnClick(kotlin.jvm.functions.Function1<View, kotlin.Unit> shareOnClick) {
    onMutation();
    this.shareOnClick = shareOnClick;
    return this;
  }

  /**
   * Mirrors equals so that equal models hash alike. The three constant steps only multiply by 31
   * each, so a super.hashCode() of h becomes h*29791 (with int wraparound) before the visibility
   * flag is folded in.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (liked != null ? liked.hashCode() : 0);
    result = 31 * result + (numComments != null ? numComments.hashCode() : 0);
    result = 31 * result + (isBookmarked != null ? isBookmarked.hashCode() : 0);
    result = 31 * result + (isInteractionsEnabled != null ? isInteractionsEnabled.hashCode() : 0);
    // Each callback adds 1 when set and 0 when null, matching its null-only check in equals.
    result = 31 * result + (bookmarkOnClick != null ? 1 : 0);
    result = 31 * result + (reactionOnClick != null ? 1 : 0);
    result = 31 * result + (commentOnClick != null ? 1 : 0);
    result = 31 * result + (shareOnClick != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the four plain values and reactionOnClick, followed by the superclass text. The three
   * lambda callbacks are left out.
   */
  @Override
  public String toString() {
    return "ViewHolderInteractionsBindingModel_{" +
        "liked=" + liked +
        ", numComments=" + numComments +
        ", isBookmarked=" + isBookmarked +
        ", isInteractionsEnabled=" + isInteractionsEnabled +
        ", reactionOnClick=" + reactionOnClick +
        "}" + super.toString();
  }
}
