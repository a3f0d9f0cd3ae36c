/*
 * Fluent builder contract for bullet point models: every setter returns the builder for chaining,
 * covering several text fields, position and index, a tag, a BillingDuration bind action and two
 * click listeners.
 */
package ui;

import android.view.View;

import app.subscription.BillingDuration;

public interface BulletPointModelBuilder {

    BulletPointModelBuilder setSubtitle(String subtitle);

    BulletPointModelBuilder setHint(String hint);

    BulletPointModelBuilder setFooter(String footer);

    BulletPointModelBuilder setLabel(String label);

    BulletPointModelBuilder setDescription(String description);


    /**
     * Takes a CharSequence, while BulletPointEpoxyModel.setText takes a String.
     */
    BulletPointModelBuilder setText(CharSequence text);

    BulletPointModelBuilder setPositionValue(Integer positionValue);

    BulletPointModelBuilder setIndex(Integer index);

    BulletPointModelBuilder setTag(String tag);

    BulletPointModelBuilder setBindAction(BillingDuration bindAction);


    BulletPointModelBuilder setClickListener(View.OnClickListener clickListener);

    BulletPointModelBuilder setLongClickListener(View.OnClickListener longClickListener);

}
