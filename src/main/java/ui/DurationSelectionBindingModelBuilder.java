/*
 * Sets the texts, clicks and backgrounds of the annual and monthly halves of the duration picker's
 * model, plus the selected BillingDuration. Each annual setter has a monthly setter to match.
 */
package ui;

import android.view.View;

import app.subscription.BillingDuration;

/**
 * Fluent setters of the duration picker's model: each returns the builder so calls can be chained.
 */
public interface DurationSelectionBindingModelBuilder {

    DurationSelectionBindingModelBuilder annualPriceText(String annualPriceText);

    DurationSelectionBindingModelBuilder annualFooterText(String annualFooterText);

    DurationSelectionBindingModelBuilder annualHeaderText(String annualHeaderText);

    DurationSelectionBindingModelBuilder monthlyPriceText(String monthlyPriceText);

    DurationSelectionBindingModelBuilder monthlyFooterText(String monthlyFooterText);

    DurationSelectionBindingModelBuilder monthlyHeaderText(String monthlyHeaderText);

    DurationSelectionBindingModelBuilder selection(BillingDuration selection);

    DurationSelectionBindingModelBuilder annualClick(View.OnClickListener annualClick);

    DurationSelectionBindingModelBuilder monthlyClick(View.OnClickListener monthlyClick);

    /**
     * The backgrounds take a boxed Integer rather than an int, so a caller may pass null.
     */
    DurationSelectionBindingModelBuilder annualBackground(Integer annualBackground);

    DurationSelectionBindingModelBuilder monthlyBackground(Integer monthlyBackground);
}
