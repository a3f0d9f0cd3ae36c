/*
 * Epoxy model group for a subscription card, built on SubscriptionEpoxyGroup, which receives the
 * context, remote config reader, package, alternate-variant flag and the selection and SKU-click
 * callbacks. This subclass adds Epoxy's debug checks: addTo records the model when it is added,
 * and the pre- and post-bind hooks verify it has not been mutated since then. The id and layout
 * overrides return this type so calls can be chained. Visibility events go to an optional bound
 * listener before the parent handles them, and equality and hashing take into account only whether
 * that listener is present.
 */
package app.subscription.ui;

import android.content.Context;

import app.subscription.model.SubscriptionPackage;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import config.remote.RemoteConfigReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class SubscriptionCardModelGroup extends SubscriptionEpoxyGroup implements GeneratedModel<ModelGroupHolder> {
    private OnModelVisibilityChangedListener<SubscriptionCardModelGroup, ModelGroupHolder> boundListener;

    public SubscriptionCardModelGroup(Context context, RemoteConfigReader remoteConfigReader, SubscriptionPackage subscriptionPackage, boolean isAlternateVSub,
                                         Function2<? super String, ? super Boolean, Unit> onSelectionChanged, Function1<? super String, Unit> onSkuClick) {
        super(context, remoteConfigReader, subscriptionPackage, isAlternateVSub, onSelectionChanged, onSkuClick);
    }

    @Override
    public void unbind(ModelGroupHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ModelGroupHolder holder, int position) {
        // Runs after binding; if the bind call changed the model's state, and so its hash, Epoxy
        // throws with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ModelGroupHolder holder, int position) {
        // Same check before binding, covering any change made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo, so the model is already in the controller; Epoxy stores the
        // model's hash at this point as the baseline that the bind-time checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public SubscriptionCardModelGroup id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubscriptionCardModelGroup layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SubscriptionCardModelGroup id(CharSequence key,
                                         CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ModelGroupHolder holder) {
        // Copied to a local so that the null check and the call see the same reference, even if
        // the field is reassigned in between.
        OnModelVisibilityChangedListener<SubscriptionCardModelGroup, ModelGroupHolder>
                listener = boundListener;
        if (listener != null) {
          listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth,
                  visibleHeight, visibleWidth);
        }
        // The listener sees the event first, and the parent group's own handling follows.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int position, ModelGroupHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionCardModelGroup)) return false;
        if (!super.equals(o)) return false;
        SubscriptionCardModelGroup that = (SubscriptionCardModelGroup) o;
        // Only the presence of a listener is compared, not its identity, so two models with
        // different listeners still compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
          return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // three fixed slots that always contribute zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Mirrors equals: the listener adds only 1 or 0. With super.hashCode() = 2 and a listener
        // set, the result is 2*31^4 + 1 = 2*923521 + 1 = 1847043.
        result = 31 * result + (boundListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the class name with empty braces comes before the parent's string, because this
        // subclass has no printed fields of its own.
        return "SubscriptionCardModelGroup_{}" + super.toString();
    }
}
