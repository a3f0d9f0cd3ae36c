package app.subscription.models;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

/**
 * Binds the subscription cards' rows (view_holder_subscription_header, _subheader and _cards): each variable that the
 * header, sub-header and card models set (BR) goes to its view of the row's layout, where the layout has it; the card's
 * background and logo are drawables, and navigateTo takes the card's and its button's taps. The card's SKU type and the
 * promotion and Watch-section flags choose no view here.
 */
public class SubscriptionRowBinding extends ViewDataBinding {
  private final TextView title;
  private final TextView subHeader;
  private final TextView headerTitle;
  private final TextView price;
  private final TextView priceFooter;
  private final TextView skuWording;
  private final TextView subFooter;
  private final TextView button;
  private final ImageView logo;
  private final View card;

  /** Each variable's value, by its BR id. */
  private final android.util.SparseArray<Object> values = new android.util.SparseArray<>();

  /** Whether a value changed since the last pass. */
  private boolean dirty = true;

  public SubscriptionRowBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    title = root.findViewById(root.findViewById(R.id.subscriptionRowTitle) != null ? R.id.subscriptionRowTitle : R.id.subscriptionCardTitle);
    subHeader = root.findViewById(R.id.subscriptionRowSubheader);
    headerTitle = root.findViewById(R.id.subscriptionCardHeader);
    price = root.findViewById(R.id.subscriptionCardPrice);
    priceFooter = root.findViewById(R.id.subscriptionCardPriceFooter);
    skuWording = root.findViewById(R.id.subscriptionCardSkuWording);
    subFooter = root.findViewById(R.id.subscriptionCardSubFooter);
    button = root.findViewById(R.id.subscriptionCardButton);
    logo = root.findViewById(R.id.subscriptionCardLogo);
    card = root.findViewById(R.id.subscriptionCard);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  /** Takes the variables of its layout's model: the header's, the sub-header's or the card's. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean known = variableId == BR.isGcnPlusView
        || (subHeader != null ? variableId == BR.subHeader
        : card == null ? variableId == BR.title
        : variableId == BR.headerTitle || variableId == BR.title || variableId == BR.price || variableId == BR.priceFooter
            || variableId == BR.buttonText || variableId == BR.subFooter || variableId == BR.skuWording
            || variableId == BR.cardSkuType || variableId == BR.skuLink || variableId == BR.isPromotionOn
            || variableId == BR.backgroundColour || variableId == BR.logo || variableId == BR.navigateTo);
    if (known) {
      values.put(variableId, value);
      invalidateAll();
    }
    return known;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    text(title, BR.title);
    text(subHeader, BR.subHeader);
    text(headerTitle, BR.headerTitle);
    text(price, BR.price);
    text(priceFooter, BR.priceFooter);
    text(skuWording, BR.skuWording);
    text(subFooter, BR.subFooter);
    if (button != null && values.get(BR.buttonText) != null) {
      button.setText((CharSequence) values.get(BR.buttonText));
    }
    if (card != null) {
      card.setBackground((Drawable) values.get(BR.backgroundColour));
      logo.setImageDrawable((Drawable) values.get(BR.logo));
      View.OnClickListener tap = (View.OnClickListener) values.get(BR.navigateTo);
      card.setOnClickListener(tap);
      button.setOnClickListener(tap);
    }
  }

  private void text(TextView view, int variableId) {
    if (view != null) {
      Object value = values.get(variableId);
      view.setText(value == null ? null : value.toString());
      view.setVisibility(value == null || value.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }
  }
}
