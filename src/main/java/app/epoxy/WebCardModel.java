/*
 * Supplies an Epoxy list item that passes a string held in html to the layout's html variable
 * through data binding. setHtml stores the string, and binding pushes it in full or only when it
 * differs from a previously bound model of this class. equals and hashCode combine the string with
 * whether a visibility listener is present. Epoxy's debug validation checks that hash when the
 * model is added, before binding and after binding, to catch edits made after adding. Visibility
 * changes reach the optional listener before the base class.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class WebCardModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
{
    /**
     * Counted only by presence in equals and hashCode; when non-null it gets each visibility
     * change first.
     */
    private OnModelVisibilityChangedListener<WebCardModel, DataBindingEpoxyModel.DataBindingHolder> listener;
    private String html;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false result means the layout declares no html variable, so the error surfaces at the
        // first full bind.
        if(!binding.setVariable(BR.html, this.html)) {
            throw new IllegalStateException("The attribute html was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> otherModel) {
        // Without a previous model of this class there is nothing to diff against, so everything
        // is bound.
        if(!(otherModel instanceof WebCardModel)) {
            setDataBindingVariables(binding);
            return;
        }

        WebCardModel that = (WebCardModel)otherModel;
        // Null-safe comparison: an equal string, or null on both sides, skips the call; any
        // difference rebinds html.
        if(html != null ? !html.equals(that.html) : that.html != null) {
            binding.setVariable(BR.html, this.html);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Raises an error naming this position when the hash no longer matches the one recorded at
        // add, meaning the model changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same check before binding, catching edits made after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController input) {
        super.addTo(input);
        // Runs after the base add and records the model for the pre-bind and post-bind hash
        // checks.
        addWithDebugValidation(input);
    }

    public WebCardModel setHtml(String html) {
        // Called before the field changes so the base class's debug validation can report an edit
        // to a model already added.
        this.onMutation();
        this.html = html;
        return this;
    }

    @Override
    public WebCardModel id(long id) {
        super.id(id);
        return this;
    }

    public WebCardModel setTextWithExtras(CharSequence charSequence, CharSequence... extras) {
        // Sets the model id from charSequence together with the extras, leaves html unchanged, and
        // returns this for chaining.
        super.id(charSequence, extras);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int viewAdapterPosition, int holderExtent, DataBindingEpoxyModel.DataBindingHolder holder) {
        // A local copy keeps the null check and the call on the same reference.
        OnModelVisibilityChangedListener<WebCardModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.listener;
        if(listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent, holder);
    }

    @Override
    public void onVisibilityStateChanged(int viewAdapterPosition, DataBindingEpoxyModel.DataBindingHolder view) {
        super.onVisibilityStateChanged(viewAdapterPosition, view);
    }

    @Override
    protected int getDefaultLayout() {
        // Resource id of the card layout, which must declare an html variable.
        return LayoutIds.view_web_card;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this)
            return true;
        if(!(o instanceof WebCardModel)) {
            return false;
        }
        if(!super.equals(o)) {
            return false;
        }
        WebCardModel that = (WebCardModel)o;
        if((listener == null) != (that.listener == null)) {
            return false;
        }

        // Null-safe comparison; html strings must match exactly for the models to be equal.
        if(html != null ? !html.equals(that.html) : that.html != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant zero terms still multiply by 31; with a super hash h, no listener and a
        // null html, the result is h times 31 to the fifth.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (html != null ? html.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the html string and then the base class's description.
        return "ViewWebCardBindingModel_{html="
                + html + "}"
                + super.toString();
    }
}
