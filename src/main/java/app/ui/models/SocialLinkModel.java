/*
 * Epoxy model for a social-link row: it binds a SocialPlatform value, a content description and a
 * click handler into the social_link layout through Android data binding. Unlike the other models
 * here it implements no builder interface, so its setters are its own public methods, and each
 * value setter calls onMutation before writing. addTo stores the hashCode that handlePreBind and
 * handlePostBind compare against, and equals and hashCode decide whether Epoxy rebinds the row.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import app.profile6.SocialPlatform;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class SocialLinkModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private OnModelVisibilityChangedListener<SocialLinkModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Compared through SocialPlatform's own equals and hashCode, so rebind decisions for this
     * field follow however that type defines equality.
     */
    private SocialPlatform socialPlatform;

    private String contentDescription;

    private android.view.View.OnClickListener navigateTo;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each setVariable returning false means the layout has no such variable; the first one
        // missing throws, and the variables after it stay unset.
        if (!binding.setVariable(DataBindingIds.socialPlatform, socialPlatform)) {
            throw new IllegalStateException("The attribute socialPlatform was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.contentDescription, contentDescription)) {
            throw new IllegalStateException("The attribute contentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.navigateTo, navigateTo)) {
            throw new IllegalStateException("The attribute navigateTo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the attributes that differ from the previous model; the click listener is compared by presence only.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model or one of another type offers nothing to diff against, so the full
        // bind runs.
        if (!(previousModel instanceof SocialLinkModel)) {
            setDataBindingVariables(binding);
            return;
        }

        SocialLinkModel that = (SocialLinkModel) previousModel;
        // Platform and description are rebound only when they differ by equals, with null equal
        // only to null; setVariable results are not checked here.
        if (socialPlatform != null ? !socialPlatform.equals(that.socialPlatform) : that.socialPlatform != null) {
            binding.setVariable(DataBindingIds.socialPlatform, socialPlatform);
        }
        if (contentDescription != null ? !contentDescription.equals(that.contentDescription) : that.contentDescription != null) {
            binding.setVariable(DataBindingIds.contentDescription, contentDescription);
        }
        // With non-null listeners on both models, setVariable is skipped and the view keeps the
        // earlier handler.
        if ((navigateTo == null) != (that.navigateTo == null)) {
            binding.setVariable(DataBindingIds.navigateTo, navigateTo);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public SocialLinkModel setContentDescription(String contentDescription) {
        onMutation();
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * addWithDebugValidation runs after super.addTo and stores the hashCode that later bind checks
     * compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fails Epoxy's validation with this message if a value changed between addTo and binding, for
     * example through a setter called after adding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SocialLinkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from text through Epoxy's id(CharSequence) and returns this so it chains with
     * the other setters.
     */
    public SocialLinkModel setIdText(CharSequence idText) {
        super.id(idText);
        return this;
    }

    public SocialLinkModel setNavigateTo(android.view.View.OnClickListener navigateTo) {
        onMutation();
        this.navigateTo = navigateTo;
        return this;
    }

    /**
     * The model's own listener is notified before the superclass handler runs.
     */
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
    protected int getDefaultLayout() {
        return R.layout.social_link;
    }

    public SocialLinkModel setSocialPlatform(SocialPlatform socialPlatform) {
        onMutation();
        this.socialPlatform = socialPlatform;
        return this;
    }

    /**
     * Listeners are compared by presence only, so two models that differ just in which non-null
     * handler they hold are equal and the row is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SocialLinkModel)) return false;
        if (!super.equals(o)) return false;

        SocialLinkModel that = (SocialLinkModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (socialPlatform != null ? !socialPlatform.equals(that.socialPlatform) : that.socialPlatform != null)
            return false;
        if (contentDescription != null ? !contentDescription.equals(that.contentDescription) : that.contentDescription != null)
            return false;
        if ((navigateTo == null) != (that.navigateTo == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // three constant slots that always contribute zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (socialPlatform != null ? socialPlatform.hashCode() : 0);
        result = 31 * result + (contentDescription != null ? contentDescription.hashCode() : 0);
        // Listeners add 1 or 0 to match equals; e.g. with super.hashCode() h, both values null and
        // only navigateTo set, the result is h*31^7 + 1, wrapping on int overflow.
        result = 31 * result + (navigateTo != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Used in logs and error messages; the listener prints through its own toString, and the
        // base model's description follows the closing brace.
        return "ViewHolderSocialLinkBindingModel_{" +
                "socialPlatform=" + socialPlatform +
                ", contentDescription=" + contentDescription +
                ", navigateTo=" + navigateTo +
                "}" + super.toString();
    }
}
