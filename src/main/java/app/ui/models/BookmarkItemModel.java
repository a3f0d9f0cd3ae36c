/*
 * Epoxy model that shows a bookmark row through Android data binding: fluent setters store five
 * values, and Epoxy pushes them into the bookmark_item layout as data variables. Every value
 * setter calls onMutation before writing. addTo records the hashCode that handlePreBind and
 * handlePostBind check again, so edits made after adding can be caught. equals and hashCode cover
 * every bound value and tell Epoxy's diffing whether a row must be rebound.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class BookmarkItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, QuizBindingModelBuilder {
    /**
     * Receives visibility callbacks; onVisibilityChanged forwards to it only when it is non-null,
     * and equals and hashCode count only whether it is set, not which listener it is.
     */
    private OnModelVisibilityChangedListener<BookmarkItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private String bookmarkTitleValue;

    private String bookmarkDateValue;

    /**
     * Boxed, so it may be null; equals, hashCode and the partial rebind treat null as its own
     * value, distinct from false.
     */
    private Boolean isTextOnly;

    private String bookmarkPreview;

    private android.view.View.OnClickListener postOnClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: setVariable returns false when the layout declares no variable with that id,
        // and that is turned into an exception; the first missing variable stops the bind, so the
        // variables after it stay unset.
        if (!binding.setVariable(DataBindingIds.bookmarkTitleValue, bookmarkTitleValue)) {
            throw new IllegalStateException("The attribute bookmarkTitleValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.bookmarkDateValue, bookmarkDateValue)) {
            throw new IllegalStateException("The attribute bookmarkDateValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.isTextOnly, isTextOnly)) {
            throw new IllegalStateException("The attribute isTextOnly was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.bookmarkPreview, bookmarkPreview)) {
            throw new IllegalStateException("The attribute bookmarkPreview was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.postOnClick, postOnClick)) {
            throw new IllegalStateException("The attribute postOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Rebinds only the attributes that differ from the previous model; the click listener
     * is compared by presence only.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model or one of another type gives nothing to compare against, so every
        // variable is bound as on a first bind.
        if (!(previousModel instanceof BookmarkItemModel)) {
            setDataBindingVariables(binding);
            return;
        }

        BookmarkItemModel that = (BookmarkItemModel) previousModel;
        // Each value is rebound only when it differs by equals, with null equal only to null; e.g.
        // "A" after "A" is skipped, while "A" after null is set. setVariable results are not
        // checked on this path.
        if (bookmarkTitleValue != null ? !bookmarkTitleValue.equals(that.bookmarkTitleValue) : that.bookmarkTitleValue != null) {
            binding.setVariable(DataBindingIds.bookmarkTitleValue, bookmarkTitleValue);
        }
        if (bookmarkDateValue != null ? !bookmarkDateValue.equals(that.bookmarkDateValue) : that.bookmarkDateValue != null) {
            binding.setVariable(DataBindingIds.bookmarkDateValue, bookmarkDateValue);
        }
        if (isTextOnly != null ? !isTextOnly.equals(that.isTextOnly) : that.isTextOnly != null) {
            binding.setVariable(DataBindingIds.isTextOnly, isTextOnly);
        }
        if (bookmarkPreview != null ? !bookmarkPreview.equals(that.bookmarkPreview) : that.bookmarkPreview != null) {
            binding.setVariable(DataBindingIds.bookmarkPreview, bookmarkPreview);
        }
        // When both models hold a non-null listener, setVariable is skipped, so the view keeps the
        // listener bound from the earlier model.
        if ((postOnClick == null) != (that.postOnClick == null)) {
            binding.setVariable(DataBindingIds.postOnClick, postOnClick);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fills bookmarkDateValue rather than a field named after the setter; the other setters map
     * the same way: setFooterText to bookmarkTitleValue, setResponse to bookmarkPreview,
     * setCorrect to isTextOnly, setQuizVoteListener to postOnClick.
     */
    @Override
    public BookmarkItemModel setHeaderText(String headerText) {
        onMutation();
        this.bookmarkDateValue = headerText;
        return this;
    }

    @Override
    public BookmarkItemModel setResponse(String response) {
        onMutation();
        this.bookmarkPreview = response;
        return this;
    }

    /**
     * Runs after super.addTo; addWithDebugValidation stores the hashCode at this moment as the
     * baseline that handlePreBind and handlePostBind compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public BookmarkItemModel setFooterText(String voted) {
        onMutation();
        this.bookmarkTitleValue = voted;
        return this;
    }

    /**
     * Compares the current hashCode with the one stored in addTo; a setter that changes a field
     * during binding alters the hash, and Epoxy reports this message with the adapter position.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same check, covering the span between addTo and binding, e.g. a setter called on a model
     * already handed to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BookmarkItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Derives the model id from the given text through Epoxy's id(CharSequence) instead of taking
     * a number.
     */
    @Override
    public BookmarkItemModel tagId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BookmarkItemModel setCorrect(Boolean correct) {
        onMutation();
        this.isTextOnly = correct;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.bookmark_item;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleWidth, float percentVisibleHeight, int visibleWidth, int visibleHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        if (boundListener != null) {
            boundListener.onVisibilityChanged(this, object, percentVisibleWidth, percentVisibleHeight, visibleWidth, visibleHeight);
        }
        super.onVisibilityChanged(percentVisibleWidth, percentVisibleHeight, visibleWidth, visibleHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public BookmarkItemModel setQuizVoteListener(android.view.View.OnClickListener quizVoteListener) {
        onMutation();
        this.postOnClick = quizVoteListener;
        return this;
    }

    /**
     * Drives Epoxy's diffing, where a model equal to its predecessor is not rebound; listeners
     * count only by presence, so swapping one non-null click handler for another keeps the models
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookmarkItemModel)) return false;
        if (!super.equals(o)) return false;

        BookmarkItemModel that = (BookmarkItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (bookmarkTitleValue != null ? !bookmarkTitleValue.equals(that.bookmarkTitleValue) : that.bookmarkTitleValue != null)
            return false;
        if (bookmarkDateValue != null ? !bookmarkDateValue.equals(that.bookmarkDateValue) : that.bookmarkDateValue != null)
            return false;
        if (isTextOnly != null ? !isTextOnly.equals(that.isTextOnly) : that.isTextOnly != null)
            return false;
        if (bookmarkPreview != null ? !bookmarkPreview.equals(that.bookmarkPreview) : that.bookmarkPreview != null)
            return false;
        if ((postOnClick == null) != (that.postOnClick == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // three constant slots that always contribute zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Listeners add 1 or 0 to match the presence-only check in equals, so equal models share a
        // hash; e.g. with super.hashCode() h, every value null and only postOnClick set, the
        // result is h*31^9 + 1, with int overflow wrapping.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (bookmarkTitleValue != null ? bookmarkTitleValue.hashCode() : 0);
        result = 31 * result + (bookmarkDateValue != null ? bookmarkDateValue.hashCode() : 0);
        result = 31 * result + (isTextOnly != null ? isTextOnly.hashCode() : 0);
        result = 31 * result + (bookmarkPreview != null ? bookmarkPreview.hashCode() : 0);
        result = 31 * result + (postOnClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewHolderBookmarkItemBindingModel_{" +
                "bookmarkTitleValue=" + bookmarkTitleValue +
                ", bookmarkDateValue=" + bookmarkDateValue +
                ", isTextOnly=" + isTextOnly +
                ", bookmarkPreview=" + bookmarkPreview +
                ", postOnClick=" + postOnClick +
                "}" + super.toString();
    }
}
