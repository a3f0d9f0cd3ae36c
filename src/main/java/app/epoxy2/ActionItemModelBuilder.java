package app.epoxy2;

import android.view.View;

/**
 * A builder interface to set attributes on an action item model
 */
public interface ActionItemModelBuilder {

  ActionItemModelBuilder setSubtitle(String subtitle);

  ActionItemModelBuilder setKey(CharSequence key);

  ActionItemModelBuilder setLabel(String label);

  ActionItemModelBuilder setActionText(String actionText);

  /**
   * Each setter returns the builder, so an action item can be set up in one chained call.
   */
  ActionItemModelBuilder setClickListener(View.OnClickListener listener);

}
