/*
 * Binds a card's subtitle, item id and click listener to its views by hand. Each setter stores its
 * value, marks the binding dirty and asks for a rebind. executeBindings then writes all three
 * values to the views together and clears the flag that hasPendingBindings reports. The item id is
 * kept on the root as a tag under R.id.itemId.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.databinding.BaseBinding;
import com.cytario.tourmalet.R;

/**
 * Data binding for one hero gallery card (layout item): the item's subtitle in its text view and
 * the click listener on the whole card. The item id is kept as the card's tag.
 */
public class ItemBinding extends BaseBinding {
    public final TextView subtitleView;
    private String itemId;
    private String subtitle;
    private View.OnClickListener clickListener;
    /**
     * Starts true, so hasPendingBindings reports pending work before any setter has run.
     */
    private boolean dirty = true;

    protected ItemBinding(View root) {
        super(null, root, 0);
        this.subtitleView = root.findViewById(R.id.subtitle);
        setRootTag(root);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBinding(inflater.inflate(R.layout.item, parent, attachToParent));
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
        dirty = true;
        requestRebind();
    }

    public String getItemId() {
        return itemId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        dirty = true;
        requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Every pass writes all three values, not only the one that changed. A null subtitle shows
        // empty text, and a null listener clears the click handler.
        dirty = false;
        subtitleView.setText(subtitle);
        getRoot().setTag(R.id.itemId, itemId);
        getRoot().setOnClickListener(clickListener);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    /**
     * No variable is bound by id, so every generic setVariable call is refused. Values have to
     * come through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
