/*
 * Turns a competition's key and sections into an Epoxy model group. It hands them, with the
 * locale, voting callback and navigation callbacks, to CompetitionModel. This class supplies the
 * controller checks: addTo records the model's hash and both bind hooks throw if it has changed.
 * Whatever CompetitionModel uses for equality must therefore stay fixed after the model is added,
 * and this class adds only whether a visibility listener is set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import java.util.List;
import java.util.Locale;

import feed.gallery.reaction.NavigationCallbacks;
import reaction.VotingCallback;
import app.feed.model3.CompetitionSection;

public class CompetitionModelGroup extends CompetitionModel implements GeneratedModel<ModelGroupHolder> {
    /**
     * When non-null, it is called before the superclass on each visibility change; in equals and
     * hashCode it counts only as set or unset.
     */
    private OnModelVisibilityChangedListener<CompetitionModelGroup, ModelGroupHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CompetitionModelGroup(String competitionKey, List<CompetitionSection> competitionSections, Locale locale, VotingCallback reactionStore, NavigationCallbacks navigationCallbacks) {
        // Everything goes to CompetitionModel; this class keeps no copy of the sections.
        super(competitionKey, competitionSections, locale, reactionStore, navigationCallbacks);
    }

    @Override
    public void unbind(ModelGroupHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo, so the hash recorded there is the one the bind hooks compare
        // with.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ModelGroupHolder object, int position) {
        // Throws if binding changed any value that feeds hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ModelGroupHolder object, int position) {
        // Throws if the model was changed between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CompetitionModelGroup id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CompetitionModelGroup id(CharSequence key, CharSequence... otherKeys) {
        // Lets a caller key the group by several strings, for example the competition key plus a
        // section name.
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CompetitionModelGroup layout(int layoutRes) {
        // Sets the layout resource for the group and returns this model for chaining.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public String toString() {
        return "CompetitionModelGroup_{" +
                "}" + super.toString();
    }

    // The visibility listener is compared only by whether it is set.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CompetitionModelGroup)) return false;
        if (!super.equals(o)) return false;
        CompetitionModelGroup that = (CompetitionModelGroup) o;
        // Super decides on the competition data; only the listener's presence is added here.
        return (onModelVisibilityChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        // With a superclass hash of 3 and no listener, this gives 3 * 923521 + 0 = 2770563.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ModelGroupHolder view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ModelGroupHolder view) {
        // Passes straight to the superclass with no extra handling.
        super.onVisibilityStateChanged(visibilityState, view);
    }
}
