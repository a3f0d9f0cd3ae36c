/*
 * Declares a chained builder for a vote item: every setter returns the builder, so calls can be
 * strung together; no implementation of it appears here.
 */
package app.ui.models;

import android.view.View;

public interface VoteItemBuilder {
        VoteItemBuilder setId(CharSequence view);
        VoteItemBuilder setSubtitle(String subtitle);
        VoteItemBuilder setEnabled(Boolean enabled);
        VoteItemBuilder setLabel(String description);
        VoteItemBuilder setDescription(String description);
        VoteItemBuilder setSelected(Boolean enabled);
        VoteItemBuilder setOnItemClick(View.OnClickListener optionClickListener);
    }
