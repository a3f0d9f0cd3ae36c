/*
 * Builds the feed item that shows a post's body text as an Epoxy model. Callers chain the setters
 * to fill in the description segment, page action, post key and two click callbacks, then add the
 * model to an EpoxyController. Each setter calls onMutation first, so Epoxy can refuse changes
 * once the model is in a controller. addTo records the model's hash, and the pre-bind and
 * post-bind checks compare against it to catch later changes. equals and hashCode drive Epoxy's
 * diffing: data fields are compared by value, and callbacks only by whether they are set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import app.feed.model3.DescriptionSegment;
import app.feed.model3.PageAction;
import feedres.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for {@link ExpandableDescriptionModel}.
 */
public class BodyCopyModel extends ExpandableDescriptionModel implements GeneratedModel<ExpandableDescriptionModel.DescriptionHolder> {
    /**
     * Caller-supplied visibility callback. When non-null, it hears each visibility change before
     * the superclass does, and only its presence counts in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<BodyCopyModel, ExpandableDescriptionModel.DescriptionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must come after super.addTo. It records the controller and the current hashCode, which
        // handlePreBind and handlePostBind compare against; without it those checks have nothing
        // to compare with.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.body_copy_layout;
    }

    @Override
    protected ExpandableDescriptionModel.DescriptionHolder createNewHolder(ViewParent parent) {
        return new ExpandableDescriptionModel.DescriptionHolder();
    }

    @Override
    public void unbind(ExpandableDescriptionModel.DescriptionHolder object) {
        super.unbind(object);
    }

    @Override
    public void handlePostBind(ExpandableDescriptionModel.DescriptionHolder object, int position) {
        // Throws Epoxy's immutable-model error if hashCode now differs from the value recorded in
        // addTo, which catches code that changed the model while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ExpandableDescriptionModel.DescriptionHolder object, int position) {
        // Runs the same hash comparison before binding, so a setter called after addTo but before
        // the bind is reported with this model's position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExpandableDescriptionModel.DescriptionHolder object) {
        // The caller's listener sees the event first; the superclass then gets the same four
        // values.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) { onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExpandableDescriptionModel.DescriptionHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public BodyCopyModel descriptionSegment(DescriptionSegment descriptionSegment) {
        onMutation();
        // The segment is stored through setTextContent and read back as getTextContent in
        // toString, equals and hashCode, so it is compared by value when diffing.
        super.setTextContent(descriptionSegment);
        return this;
    }

    public BodyCopyModel clickAction(PageAction clickAction) {
        onMutation();
        // The page action is stored as the post item, and its own equals decides whether a
        // different action makes the model unequal.
        super.setPostItem(clickAction);
        return this;
    }

    public BodyCopyModel setPostKey(String postKey) {
        onMutation();
        // Written straight to the inherited field and compared with String.equals; two null keys
        // count as equal.
        this.postKey = postKey;

        return this;
    }

    public BodyCopyModel setTitleClicked(Function1<? super PageAction, Unit> titleClicked) {
        onMutation();
        // Only whether a callback is set counts in equals and hashCode, so replacing one non-null
        // lambda with another does not by itself make the model unequal for diffing.
        this.titleClicked = titleClicked;
        return this;
    }

    public BodyCopyModel setCardClicked(Function1<? super PageAction, Unit> cardClicked) {
        onMutation();
        this.cardClicked = cardClicked;
        return this;
    }

    @Override
    public BodyCopyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from one or more string keys, for example a post key, instead of a numeric id.
     */
    public BodyCopyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "BodyCopyModel_{" +
                "postKey=" + postKey +
                ", descriptionSegment=" + getTextContent() +
                ", clickAction=" + getPostItem() +
                "}" + super.toString();
    }

    // Listeners are compared only by whether they are set.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyCopyModel)) return false;
        if (!super.equals(o)) return false;
        BodyCopyModel that = (BodyCopyModel) o;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (postKey != null ? !postKey.equals(that.postKey) : that.postKey != null) {
            return false;
        }
        if (getTextContent() != null ? !getTextContent().equals(that.getTextContent()) : that.getTextContent() != null) {
            return false;
        }
        if (getPostItem() != null ? !getPostItem().equals(that.getPostItem()) : that.getPostItem() != null) {
            return false;
        }
        if ((titleClicked == null) != (that.titleClicked == null)) {
            return false;
        }
        return (cardClicked == null) == (that.cardClicked == null);
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash, folds in three fixed zero slots and a 1 or 0 for the
        // visibility listener, then multiplies by 31 once more. With a superclass hash of 1 and no
        // listener this gives 923521 * 31 = 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        // Value fields add their own hash, while callbacks add only 1 or 0, mirroring equals so
        // that equal models hash alike. Int overflow simply wraps.
        return ((((result + (postKey != null ? postKey.hashCode() : 0)) * 31 + (getTextContent() != null ? getTextContent().hashCode() : 0)) * 31
                + (getPostItem() != null ? getPostItem().hashCode() : 0)) * 31 + (titleClicked != null ? 1 : 0)) * 31 + (cardClicked != null ? 1 : 0);
    }
}
