/*
 * Wraps a feed card group as an Epoxy model group. The constructor passes the group items, post
 * key, markers, feed status and the services it needs straight to FeedCardsModelBuilder. This
 * class adds the controller bookkeeping, fluent id and layout setters, and an optional visibility
 * listener. addTo records the model's hash and both bind hooks compare against it, so nothing that
 * feeds hashCode may change once the model is in a controller.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.content.res.Resources;
import android.os.Handler;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController;

import java.util.List;
import java.util.Locale;

import app.account.AccountView;
import analytics.events.AnalyticsTracker;
import feed.gallery.reaction.NavigationCallbacks;
import reaction.VotingCallback;
import app.feed.model3.FeedGroupModel;
import app.feed.model3.FeedMeasurement;
import app.feed.model3.FeedStatus;
import app.gallery.CardStore;
import config.remote.RemoteConfigReader;

/**
 * Its holder is a ModelGroupHolder, which holds the views of the models inside the group.
 */
public class CardGroupModel extends FeedCardsModelBuilder implements GeneratedModel<ModelGroupHolder> {
    /**
     * Set through onVisibilityChanged(listener) below; null means no callback is made.
     */
    private OnModelVisibilityChangedListener<CardGroupModel, ModelGroupHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CardGroupModel(List<FeedGroupModel> items, String postKey, NavigationCallbacks navigationCallbacks, AccountView accountView, FeedMeasurement measurement, CardStore cardStore, Handler handler, FeedController feedController, List<? extends FeedItemMarker> postMarkers, FeedStatus feedStatus, boolean showComments, Resources resources, RemoteConfigReader remoteConfig, VotingCallback reactionStore, FeedOrigin feedOrigin, Locale locale, AnalyticsTracker analyticsTracker) {
        // All arguments go to the superclass unchanged; this class stores none of them itself.
        super(items, postKey, navigationCallbacks, accountView, measurement, cardStore, handler, feedController, postMarkers, feedStatus, showComments, resources, remoteConfig, reactionStore, feedOrigin, locale, analyticsTracker);
    }

    @Override
    public void unbind(ModelGroupHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo. It records the controller and the hashCode that handlePreBind
        // and handlePostBind check against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ModelGroupHolder object, int position) {
        // Throws if the hash changed during the bind call, for example when a child model changed
        // the group while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ModelGroupHolder object, int position) {
        // Throws if the hash has changed since addTo, which points at code mutating the group
        // between building it and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CardGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CardGroupModel id(CharSequence key) {
        // Uses the single-key id of the superclass and only narrows the return type so calls can
        // be chained.
        super.id(key);
        return this;
    }

    @Override
    public CardGroupModel layout(int layoutRes) {
        // Chooses the layout resource the group inflates; returns this model so the call chains
        // with id.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public String toString() {
        return "CardGroupModel_{" +
                "}" + super.toString();
    }

    // The visibility listener is compared only by whether it is set.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CardGroupModel)) return false;
        if (!super.equals(o)) return false;
        CardGroupModel that = (CardGroupModel) o;
        // Equality otherwise comes from the superclass; a listener matters only by being set or
        // unset.
        return (onModelVisibilityChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        // Three zero slots, then 1 or 0 for the listener. With a superclass hash of 2 and a
        // listener set, this gives 2 * 923521 + 1 = 1847043.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    }

    public CardGroupModel onVisibilityChanged(OnModelVisibilityChangedListener<CardGroupModel, ModelGroupHolder> onVisibilityChanged) {
        // onMutation lets Epoxy reject this change if the model has already been added to a
        // controller.
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ModelGroupHolder view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The listener receives this model and its holder first; the superclass then gets the
            // same numbers.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ModelGroupHolder view) {
        // Passes straight to the superclass; this model adds no handling of its own for visibility
        // states.
        super.onVisibilityStateChanged(visibilityState, view);
    }
}
