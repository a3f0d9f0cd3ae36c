/*
 * Describes one comment row in an Epoxy list and binds its state to a data-binding layout. Callers
 * fill the fields through the chained setters, then add the model to a controller. On bind, every
 * field is pushed into the layout; on a rebind against an earlier model, only the fields that
 * changed are pushed. Equality and hashCode cover the same fields, so Epoxy's diffing and its
 * debug check (hash recorded at add time, compared again before and after binding) both see any
 * change made after the model was added.
 */
package app.ui.models;

import android.text.Spannable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Holds one comment's display state as nullable boxed fields, so an unset value stays null and
 * reaches the layout as null rather than a default. The setters return this so calls can be
 * chained. Listener fields take part in equality only through whether they are null, never through
 * their identity.
 */
public class CommentThreadedItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommentThreadedItemModelBuilder {

    /**
     * Each field below maps one-to-one to a layout variable of the same name, set in both binding
     * methods and compared in equals and hashCode.
     */
    private Boolean isRootComment;
    private String avatar;
    private String username;
    private Boolean isVerified;
    private Spannable messageSpanned;
    private String elapsedTime;
    /**
     * Kept as a boxed Integer so that null (unset) and zero are distinct; equals and the diff
     * rebind compare it with Integer.equals, not by reference.
     */
    private Integer numReplies;
    private Boolean isFetchingReplies;
    private Boolean isShowingCachedReplies;
    private Boolean isShowingUpdatedReplies;
    private Boolean isBeingReplied;
    private Boolean isBeingEdited;
    private Boolean isEdited;
    private Boolean isReplaced;
    private Boolean liked;
    /**
     * The like count is held as display text, not a number, so formatting is done by the caller
     * and a change from "1" to "1.0" counts as a change.
     */
    private String numLikes;
    /**
     * The five click listeners are compared only by whether they are null; replacing one non-null
     * listener with another leaves equals, hashCode and the diff rebind unchanged.
     */
    private View.OnClickListener profileClicked;
    private View.OnClickListener moreOptionClicked;
    private View.OnClickListener replyToCommentClicked;
    private View.OnClickListener likeClicked;
    private View.OnClickListener showRepliesClicked;
    /**
     * Visibility callback; it is forwarded visibility events when non-null, and only its nullness
     * enters equals and hashCode.
     */
    private OnModelVisibilityChangedListener<CommentThreadedItemModel, DataBindingEpoxyModel.DataBindingHolder> modelBoundCallback;

    /**
     * Full bind, used when there is no comparable earlier model. Each setVariable call returns
     * false when the inflated layout declares no variable with that id, and the method then throws
     * IllegalStateException naming the attribute. The layout must therefore declare all twenty-one
     * variables, or the first bind of this model fails.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Null values are passed straight through; the check only concerns whether the variable
        // exists in the layout, not what value it gets.
        if (!dataBinding.setVariable(DataBindingIds.isRootComment, isRootComment)) {
            throw new IllegalStateException("The attribute isRootComment was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.avatar, avatar)) {
            throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.username, username)) {
            throw new IllegalStateException("The attribute username was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isVerified, isVerified)) {
            throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.messageSpanned, messageSpanned)) {
            throw new IllegalStateException("The attribute messageSpanned was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.elapsedTime, elapsedTime)) {
            throw new IllegalStateException("The attribute elapsedTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.numReplies, numReplies)) {
            throw new IllegalStateException("The attribute numReplies was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isFetchingReplies, isFetchingReplies)) {
            throw new IllegalStateException("The attribute isFetchingReplies was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isShowingCachedReplies, isShowingCachedReplies)) {
            throw new IllegalStateException("The attribute isShowingCachedReplies was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isShowingUpdatedReplies, isShowingUpdatedReplies)) {
            throw new IllegalStateException("The attribute isShowingUpdatedReplies was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isBeingReplied, isBeingReplied)) {
            throw new IllegalStateException("The attribute isBeingReplied was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isBeingEdited, isBeingEdited)) {
            throw new IllegalStateException("The attribute isBeingEdited was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isEdited, isEdited)) {
            throw new IllegalStateException("The attribute isEdited was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isReplaced, isReplaced)) {
            throw new IllegalStateException("The attribute isReplaced was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.liked, liked)) {
            throw new IllegalStateException("The attribute liked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.numLikes, numLikes)) {
            throw new IllegalStateException("The attribute numLikes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.profileClicked, profileClicked)) {
            throw new IllegalStateException("The attribute profileClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.moreOptionClicked, moreOptionClicked)) {
            throw new IllegalStateException("The attribute moreOptionClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.replyToCommentClicked, replyToCommentClicked)) {
            throw new IllegalStateException("The attribute replyToCommentClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.likeClicked, likeClicked)) {
            throw new IllegalStateException("The attribute likeClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.showRepliesClicked, showRepliesClicked)) {
            throw new IllegalStateException("The attribute showRepliesClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Partial bind against the model that was bound to this view before, so that unchanged
     * variables are not set again. If the earlier model is of another class, there is nothing to
     * compare, so it falls back to the full bind with its layout checks. This path ignores the
     * return of setVariable, so a missing layout variable is only reported by the full bind.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding,
                                           EpoxyModel<?> previousModel) {
        // An instanceof check also covers a null previous model, which sends control to the full
        // bind.
        if (!(previousModel instanceof CommentThreadedItemModel)) {
            setDataBindingVariables(dataBinding);
        } else {
            CommentThreadedItemModel that = (CommentThreadedItemModel) previousModel;
            // Each value field uses the same null-aware test: push when exactly one side is null,
            // or when both are set and equals is false. For example, true versus null pushes, and
            // null versus null does not.
            if ((isRootComment != null ? !isRootComment.equals(that.isRootComment) : that.isRootComment != null))
                dataBinding.setVariable(DataBindingIds.isRootComment, isRootComment);
            if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null))
                dataBinding.setVariable(DataBindingIds.avatar, avatar);
            if ((username != null ? !username.equals(that.username) : that.username != null))
                dataBinding.setVariable(DataBindingIds.username, username);
            if ((isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null))
                dataBinding.setVariable(DataBindingIds.isVerified, isVerified);
            // The Spannable is compared with its own equals; whether two spans with the same text
            // count as equal depends on the Spannable class in use.
            if ((messageSpanned != null ? !messageSpanned.equals(that.messageSpanned) : that.messageSpanned != null))
                dataBinding.setVariable(DataBindingIds.messageSpanned, messageSpanned);
            if ((elapsedTime != null ? !elapsedTime.equals(that.elapsedTime) : that.elapsedTime != null))
                dataBinding.setVariable(DataBindingIds.elapsedTime, elapsedTime);
            if ((numReplies != null ? !numReplies.equals(that.numReplies) : that.numReplies != null))
                dataBinding.setVariable(DataBindingIds.numReplies, numReplies);
            if ((isFetchingReplies != null ? !isFetchingReplies.equals(that.isFetchingReplies) : that.isFetchingReplies != null))
                dataBinding.setVariable(DataBindingIds.isFetchingReplies, isFetchingReplies);
            if ((isShowingCachedReplies != null ? !isShowingCachedReplies.equals(that.isShowingCachedReplies) : that.isShowingCachedReplies != null))
                dataBinding.setVariable(DataBindingIds.isShowingCachedReplies, isShowingCachedReplies);
            if ((isShowingUpdatedReplies != null ? !isShowingUpdatedReplies.equals(that.isShowingUpdatedReplies) : that.isShowingUpdatedReplies != null))
                dataBinding.setVariable(DataBindingIds.isShowingUpdatedReplies, isShowingUpdatedReplies);
            if ((isBeingReplied != null ? !isBeingReplied.equals(that.isBeingReplied) : that.isBeingReplied != null))
                dataBinding.setVariable(DataBindingIds.isBeingReplied, isBeingReplied);
            if ((isBeingEdited != null ? !isBeingEdited.equals(that.isBeingEdited) : that.isBeingEdited != null))
                dataBinding.setVariable(DataBindingIds.isBeingEdited, isBeingEdited);
            if ((isEdited != null ? !isEdited.equals(that.isEdited) : that.isEdited != null))
                dataBinding.setVariable(DataBindingIds.isEdited, isEdited);
            if ((isReplaced != null ? !isReplaced.equals(that.isReplaced) : that.isReplaced != null))
                dataBinding.setVariable(DataBindingIds.isReplaced, isReplaced);
            if ((liked != null ? !liked.equals(that.liked) : that.liked != null))
                dataBinding.setVariable(DataBindingIds.liked, liked);
            if ((numLikes != null ? !numLikes.equals(that.numLikes) : that.numLikes != null))
                dataBinding.setVariable(DataBindingIds.numLikes, numLikes);
            // Listeners are pushed only when they go from null to set or from set to null,
            // matching how equals treats them. A new non-null listener that replaces an old
            // non-null one is not pushed on this path.
            if ((profileClicked == null) != (that.profileClicked == null))
                dataBinding.setVariable(DataBindingIds.profileClicked, profileClicked);
            if ((moreOptionClicked == null) != (that.moreOptionClicked == null))
                dataBinding.setVariable(DataBindingIds.moreOptionClicked, moreOptionClicked);
            if ((replyToCommentClicked == null) != (that.replyToCommentClicked == null))
                dataBinding.setVariable(DataBindingIds.replyToCommentClicked, replyToCommentClicked);
            if ((likeClicked == null) != (that.likeClicked == null))
                dataBinding.setVariable(DataBindingIds.likeClicked, likeClicked);
            if ((showRepliesClicked == null) != (that.showRepliesClicked == null))
                dataBinding.setVariable(DataBindingIds.showRepliesClicked, showRepliesClicked);
        }
    }

    /**
     * Delegates to the base unbind with no extra cleanup, so the binding keeps its last variable
     * values until the next bind overwrites them.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Every setter calls onMutation before writing, so that Epoxy can report a change made to the
     * model after it was added to a controller; the write only happens if that call returns.
     */
    @Override
    public CommentThreadedItemModel setAvatar(String avatar) {
        onMutation();
        this.avatar = avatar;
        return this;
    }

    @Override
    public CommentThreadedItemModel setElapsedTime(String elapsedTime) {
        onMutation();
        this.elapsedTime = elapsedTime;
        return this;
    }

    /**
     * Adds the model to the controller and then registers it for debug validation, which records
     * the model's hashCode at that point; the later pre-bind and post-bind checks compare against
     * that recorded value.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The order matters: the hash recorded here must reflect the model as added, so all
        // setters have to run before addTo.
        addWithDebugValidation(controller);
    }

    /**
     * Runs after the bind; it fails if the hash no longer matches the recorded one, which catches
     * a setter called from inside the binding itself.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before the bind; it fails if a setter changed a hashed field between addTo and this
     * bind. A listener swap between two non-null values does not change the hash, so it passes
     * this check.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CommentThreadedItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from a character sequence through the base id overload, so two models
     * built from equal sequences get the same id.
     */
    @Override
    public CommentThreadedItemModel setCharText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsBeingEdited(Boolean isBeingEdited) {
        onMutation();
        this.isBeingEdited = isBeingEdited;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsBeingReplied(Boolean isBeingReplied) {
        onMutation();
        this.isBeingReplied = isBeingReplied;
        return this;
    }

    /**
     * Layout inflated for this model unless one is set explicitly; it must declare every variable
     * bound in the full bind.
     */
    @Override
    protected int getDefaultLayout() {
        return sociallayout.LayoutIds.viewHolderCommentThreadedItem;
    }

    @Override
    public CommentThreadedItemModel setIsEdited(Boolean isEdited) {
        onMutation();
        this.isEdited = isEdited;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsFetchingReplies(Boolean isFetchingReplies) {
        onMutation();
        this.isFetchingReplies = isFetchingReplies;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsReplaced(Boolean isReplaced) {
        onMutation();
        this.isReplaced = isReplaced;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsRootComment(Boolean isRootComment) {
        onMutation();
        this.isRootComment = isRootComment;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsShowingCachedReplies(Boolean isShowingCachedReplies) {
        onMutation();
        this.isShowingCachedReplies = isShowingCachedReplies;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsShowingUpdatedReplies(Boolean isShowingUpdatedReplies) {
        onMutation();
        this.isShowingUpdatedReplies = isShowingUpdatedReplies;
        return this;
    }

    @Override
    public CommentThreadedItemModel setIsVerified(Boolean isVerified) {
        onMutation();
        this.isVerified = isVerified;
        return this;
    }

    @Override
    public CommentThreadedItemModel setLikeClicked(View.OnClickListener likeClicked) {
        onMutation();
        this.likeClicked = likeClicked;
        return this;
    }

    /**
     * A null liked value is distinct from false in equals, hashCode and the diff rebind.
     */
    @Override
    public CommentThreadedItemModel setLiked(Boolean liked) {
        onMutation();
        this.liked = liked;
        return this;
    }

    @Override
    public CommentThreadedItemModel setMessageSpanned(Spannable messageSpanned) {
        onMutation();
        this.messageSpanned = messageSpanned;
        return this;
    }

    @Override
    public CommentThreadedItemModel setMoreOptionClicked(View.OnClickListener moreOptionClicked) {
        onMutation();
        this.moreOptionClicked = moreOptionClicked;
        return this;
    }

    @Override
    public CommentThreadedItemModel setNumLikes(String numLikes) {
        onMutation();
        this.numLikes = numLikes;
        return this;
    }

    @Override
    public CommentThreadedItemModel setNumReplies(Integer numReplies) {
        onMutation();
        this.numReplies = numReplies;
        return this;
    }

    @Override
    public CommentThreadedItemModel setProfileClicked(View.OnClickListener profileClicked) {
        onMutation();
        this.profileClicked = profileClicked;
        return this;
    }

    @Override
    public CommentThreadedItemModel setReplyToCommentClicked(View.OnClickListener replyToCommentClicked) {
        onMutation();
        this.replyToCommentClicked = replyToCommentClicked;
        return this;
    }

    @Override
    public CommentThreadedItemModel setShowRepliesClicked(View.OnClickListener showRepliesClicked) {
        onMutation();
        this.showRepliesClicked = showRepliesClicked;
        return this;
    }

    @Override
    public CommentThreadedItemModel setUsername(String username) {
        onMutation();
        this.username = username;
        return this;
    }

    /**
     * Forwards visibility measurements to the callback first, then to the base handler, so the
     * callback sees each event before the model's default handling.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        // With no callback set, only the base handler runs.
        if (modelBoundCallback != null) {
            modelBoundCallback.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    /**
     * Only delegates; the callback field is not told about visibility state changes, only about
     * the measurements above.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * Lists every bound field and then appends the base description. Listeners print with their
     * default toString, and the Spannable prints with its own toString.
     */
    @Override
    public String toString() {
        return "ViewHolderCommentThreadedItemBindingModel_{" +
                "isRootComment=" + isRootComment +
                ", avatar=" + avatar +
                ", username=" + username +
                ", isVerified=" + isVerified +
                ", messageSpanned=" + messageSpanned +
                ", elapsedTime=" + elapsedTime +
                ", numReplies=" + numReplies +
                ", isFetchingReplies=" + isFetchingReplies +
                ", isShowingCachedReplies=" + isShowingCachedReplies +
                ", isShowingUpdatedReplies=" + isShowingUpdatedReplies +
                ", isBeingReplied=" + isBeingReplied +
                ", isBeingEdited=" + isBeingEdited +
                ", isEdited=" + isEdited +
                ", isReplaced=" + isReplaced +
                ", liked=" + liked +
                ", numLikes=" + numLikes +
                ", profileClicked=" + profileClicked +
                ", moreOptionClicked=" + moreOptionClicked +
                ", replyToCommentClicked=" + replyToCommentClicked +
                ", likeClicked=" + likeClicked +
                ", showRepliesClicked=" + showRepliesClicked +
                "}" + super.toString();
    }

    /**
     * Two models are equal only if the base state, every value field and the nullness of the
     * callback and all five listeners match. It is used by Epoxy's diffing, so a field that is
     * missing here would make a real change go unnoticed in the list.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentThreadedItemModel)) return false;
        // The base comparison runs first, so models with different ids or base state are unequal
        // before any field here is checked.
        if (!super.equals(o)) return false;
        CommentThreadedItemModel that = (CommentThreadedItemModel) o;
        // Only presence is compared for the callback, matching the presence-only term in hashCode
        // so that equal models also hash the same.
        if ((modelBoundCallback == null) != (that.modelBoundCallback == null)) {
            return false;
        }
        if ((isRootComment != null ? !isRootComment.equals(that.isRootComment) : that.isRootComment != null))
            return false;
        if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) return false;
        if ((username != null ? !username.equals(that.username) : that.username != null))
            return false;
        if ((isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null))
            return false;
        if ((messageSpanned != null ? !messageSpanned.equals(that.messageSpanned) : that.messageSpanned != null))
            return false;
        if ((elapsedTime != null ? !elapsedTime.equals(that.elapsedTime) : that.elapsedTime != null))
            return false;
        if ((numReplies != null ? !numReplies.equals(that.numReplies) : that.numReplies != null))
            return false;
        if ((isFetchingReplies != null ? !isFetchingReplies.equals(that.isFetchingReplies) : that.isFetchingReplies != null))
            return false;
        if ((isShowingCachedReplies != null ? !isShowingCachedReplies.equals(that.isShowingCachedReplies) : that.isShowingCachedReplies != null))
            return false;
        if ((isShowingUpdatedReplies != null ? !isShowingUpdatedReplies.equals(that.isShowingUpdatedReplies) : that.isShowingUpdatedReplies != null))
            return false;
        if ((isBeingReplied != null ? !isBeingReplied.equals(that.isBeingReplied) : that.isBeingReplied != null))
            return false;
        if ((isBeingEdited != null ? !isBeingEdited.equals(that.isBeingEdited) : that.isBeingEdited != null))
            return false;
        if ((isEdited != null ? !isEdited.equals(that.isEdited) : that.isEdited != null))
            return false;
        if ((isReplaced != null ? !isReplaced.equals(that.isReplaced) : that.isReplaced != null))
            return false;
        if ((liked != null ? !liked.equals(that.liked) : that.liked != null)) return false;
        if ((numLikes != null ? !numLikes.equals(that.numLikes) : that.numLikes != null))
            return false;
        // Listeners follow the same presence-only rule, so models differing only in which non-null
        // listener they hold are equal.
        if ((profileClicked == null) != (that.profileClicked == null)) {
            return false;
        }
        if ((moreOptionClicked == null) != (that.moreOptionClicked == null)) {
            return false;
        }
        if ((replyToCommentClicked == null) != (that.replyToCommentClicked == null)) {
            return false;
        }
        if ((likeClicked == null) != (that.likeClicked == null)) {
            return false;
        }
        if ((showRepliesClicked == null) != (that.showRepliesClicked == null)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the base hash and every field into one value with the usual multiply-by-31 chain,
     * using null as 0, the value's own hash for data fields, and 1 or 0 for listeners and the
     * callback. Because the debug checks compare this value, any field left out here would let a
     * change slip past them.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These three zero terms add no field data; each one only multiplies the running value by
        // 31, so the base hash h becomes h times 29791 after all three.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // The callback contributes only 1 or 0, so two models with different non-null callbacks
        // hash alike, as equals requires.
        result = 31 * result + (modelBoundCallback != null ? 1 : 0);
        result = 31 * result + (isRootComment != null ? isRootComment.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
        result = 31 * result + (messageSpanned != null ? messageSpanned.hashCode() : 0);
        result = 31 * result + (elapsedTime != null ? elapsedTime.hashCode() : 0);
        result = 31 * result + (numReplies != null ? numReplies.hashCode() : 0);
        result = 31 * result + (isFetchingReplies != null ? isFetchingReplies.hashCode() : 0);
        result = 31 * result + (isShowingCachedReplies != null ? isShowingCachedReplies.hashCode() : 0);
        result = 31 * result + (isShowingUpdatedReplies != null ? isShowingUpdatedReplies.hashCode() : 0);
        result = 31 * result + (isBeingReplied != null ? isBeingReplied.hashCode() : 0);
        result = 31 * result + (isBeingEdited != null ? isBeingEdited.hashCode() : 0);
        result = 31 * result + (isEdited != null ? isEdited.hashCode() : 0);
        result = 31 * result + (isReplaced != null ? isReplaced.hashCode() : 0);
        result = 31 * result + (liked != null ? liked.hashCode() : 0);
        result = 31 * result + (numLikes != null ? numLikes.hashCode() : 0);
        // Each listener term adds 1 when set, and each later line multiplies again by 31. Setting
        // only profileClicked therefore raises the final result by 31 to the fourth power, 923521,
        // over the same model without it; arithmetic wraps silently on int overflow.
        result = 31 * result + (profileClicked != null ? 1 : 0);
        result = 31 * result + (moreOptionClicked != null ? 1 : 0);
        result = 31 * result + (replyToCommentClicked != null ? 1 : 0);
        result = 31 * result + (likeClicked != null ? 1 : 0);
        result = 31 * result + (showRepliesClicked != null ? 1 : 0);
        return result;
    }

}
