/*
 * Abstract data-binding base for a detail layout: it declares the variables a subclass binds and
 * exposes ten views. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and keeps each given view in a final public field.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * These protected fields hold the current variable values; subclass setters store into them,
     * and the binding pass reads them from here.
     */
    protected subscription.viewmodel.SubscriptionViewModel viewModel;
    protected java.lang.String titleText;
    protected java.lang.String subtitleText;
    protected java.lang.String footerLabel;
    protected java.lang.String caption;
    protected java.lang.String heading;
    protected java.lang.String description;
    protected java.lang.Boolean visible;
    protected java.lang.Boolean active;
    protected app.subscription.BillingDuration billingDuration;
    protected android.view.View.OnClickListener primaryClickListener;
    protected android.view.View.OnClickListener secondaryClickListener;
    protected java.lang.Integer labelColor;
    protected java.lang.Integer badgeCount;
    /**
     * Each view is assigned once by the constructor. The two LinearLayouts serve as clickable
     * panes, and the rest are text views.
     */
    public final android.widget.LinearLayout primaryAction;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView footerView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView priceView;
    public final android.widget.LinearLayout secondaryAction;
    public final android.widget.TextView headingView;
    public final android.widget.TextView descriptionView;
    public final android.widget.TextView captionView;
    public final android.widget.TextView badgeView;

    /**
     * Views must be passed in exactly this parameter order; a subclass maps its own lookup slots
     * onto it.
     */
    protected DetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout primaryAction
        , android.widget.TextView subtitleView
        , android.widget.TextView footerView
        , android.widget.TextView titleView
        , android.widget.TextView priceView
        , android.widget.LinearLayout secondaryAction
        , android.widget.TextView headingView
        , android.widget.TextView descriptionView
        , android.widget.TextView captionView
        , android.widget.TextView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryAction = primaryAction;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.secondaryAction = secondaryAction;
        this.headingView = headingView;
        this.descriptionView = descriptionView;
        this.captionView = captionView;
        this.badgeView = badgeView;
    }

}
