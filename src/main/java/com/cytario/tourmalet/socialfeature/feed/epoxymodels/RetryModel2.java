/*
 * Epoxy model for the retry row. It inflates retry_model, creates an empty RetryHolder, and lets
 * callers attach a click listener and a bound listener through chained setters. A bound listener
 * runs in handlePostBind before the post-bind hash check. Both bind hooks compare against the hash
 * recorded in addTo, so setters must run before the model is added or those checks throw. Equality
 * is the superclass result plus whether the visibility and click listeners are set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import feedres.R;

/**
 * Generated Epoxy model for {@link RetryModel}.
 */
public class RetryModel2 extends RetryModel implements GeneratedModel<RetryModel.RetryHolder>, FeedModelBuilder {
    /**
     * When non-null, it is told about visibility changes before the superclass; only its presence
     * counts in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<RetryModel2, RetryModel.RetryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Called from handlePostBind after every bind. It is left out of equals and hashCode, so
     * changing it does not alter diffing.
     */
    private OnModelBoundListener<RetryModel2, RetryModel.RetryHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    protected RetryModel.RetryHolder createNewHolder(ViewParent parent) {
        return new RetryModel.RetryHolder();
    }

    @Override
    public void handlePostBind(RetryModel.RetryHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // Runs before the check below, so a bound listener that changes this model makes that
            // check throw.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RetryModel.RetryHolder object, int position) {
        // Throws if a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RetryModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RetryModel2 id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RetryModel2 setIds(CharSequence key, CharSequence... otherKeys) {
        // Has the same effect as the varargs id, under the overridden name, and returns this model
        // for chaining.
        super.id(key, otherKeys);
        return this;
    }

    /**
     * The listener runs after each bind of this model.
     */
    @Override
    public RetryModel2 setOnBindListener(OnModelBoundListener<RetryModel2, RetryModel.RetryHolder> listener) {
        // onMutation makes Epoxy reject the change once the model is in a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that both bind hooks compare against; it must run after super.addTo.
        addWithDebugValidation(controller);
    }

    public RetryModel2 listener(OnModelClickListener<RetryModel2, RetryModel.RetryHolder> listener) {
        onMutation();
        // A null listener clears the click handler instead of wrapping null.
        if (listener == null) {
            super.setClickListener(null);
        } else {
            // The wrapper adapts the typed listener to a view click, handing back this model, its
            // holder, the clicked view and the adapter position.
            super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RetryModel.RetryHolder object) {
        // The caller's listener runs first, then the superclass with the same values.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) { onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RetryModel.RetryHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RetryModel.RetryHolder object) {
        super.unbind(object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.retry_model;
    }

    @Override
    public String toString() {
        return "RetryModel_{" +
                "listener=" + getClickListener() +
                "}" + super.toString();
    }

    // Listeners are compared only by whether they are set.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RetryModel2)) return false;
        if (!super.equals(o)) return false;
        RetryModel2 that = (RetryModel2) o;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Only presence counts, so a new wrapper around a new lambda does not make the model
        // unequal for diffing.
        return (getClickListener() == null) == (that.getClickListener() == null);
    }

    @Override
    public int hashCode() {
        // With a superclass hash of 1, no visibility listener and a click listener set, this gives
        // 923521 * 31 + 1 = 28629152.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (getClickListener() != null ? 1 : 0);
    }
}
