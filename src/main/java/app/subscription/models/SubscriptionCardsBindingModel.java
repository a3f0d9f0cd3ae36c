/*
 * Epoxy list model that draws a subscription card layout through data binding, holding fourteen
 * bound values: strings, two nullable Boolean flags, two Drawables and a click listener, each sent
 * to a layout variable of the same name, with the flags bound as isGcnPlusView and isPromotionOn.
 * Controllers configure it through chaining setters that call onMutation before storing. addTo
 * registers the model with a controller, and the pre- and post-bind hooks check that nothing
 * changed afterwards. Binding either sets every variable or, against a previous card model, only
 * the ones that differ. equals and hashCode cover the same fields and count both listeners by
 * presence only.
 */
package app.subscription.models;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class SubscriptionCardsBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Visibility callback target; only its presence counts toward equality and hashing.
   */
  private OnModelVisibilityChangedListener<SubscriptionCardsBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Card text values, each bound to the layout variable of the same name and compared with
   * String.equals in the diff, in equals and in hashCode.
   */
  private String headerTitle;

  private String title;

  private String price;

  private String priceFooter;

  private String buttonText;

  private String subFooter;

  private String skuWording;

  private String cardSkuType;

  private String skuLink;

  /**
   * Bound to isGcnPlusView; null differs from FALSE in equals, hashCode and the rebind diff.
   */
  private Boolean gcnPlusView;

  /**
   * Bound to isPromotionOn, with the same three-state null handling as gcnPlusView.
   */
  private Boolean promotionOn;

  /**
   * Holds a Drawable rather than a colour value and is bound to backgroundColour; comparisons use
   * the Drawable's own equals.
   */
  private Drawable backgroundColour;

  private Drawable logo;

  /**
   * Click handler bound to navigateTo; it is compared only by whether it is set, so replacing one
   * non-null listener with another counts as no change.
   */
  private View.OnClickListener navigateTo;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in declaration order, and the chain stops at the first one the layout
    // lacks, throwing with its name; any variables before it have already been set by then.
    if (!binding.setVariable(BR.headerTitle, headerTitle)) {
      throw new IllegalStateException("The attribute headerTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.price, price)) {
      throw new IllegalStateException("The attribute price was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.priceFooter, priceFooter)) {
      throw new IllegalStateException("The attribute priceFooter was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.buttonText, buttonText)) {
      throw new IllegalStateException("The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.subFooter, subFooter)) {
      throw new IllegalStateException("The attribute subFooter was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.skuWording, skuWording)) {
      throw new IllegalStateException("The attribute skuWording was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.cardSkuType, cardSkuType)) {
      throw new IllegalStateException("The attribute cardSkuType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.skuLink, skuLink)) {
      throw new IllegalStateException("The attribute skuLink was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.isGcnPlusView, gcnPlusView)) {
      throw new IllegalStateException("The attribute isGcnPlusView was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.isPromotionOn, promotionOn)) {
      throw new IllegalStateException("The attribute isPromotionOn was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.backgroundColour, backgroundColour)) {
      throw new IllegalStateException("The attribute backgroundColour was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.logo, logo)) {
      throw new IllegalStateException("The attribute logo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.navigateTo, navigateTo)) {
      throw new IllegalStateException("The attribute navigateTo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Receives the model previously bound to this holder, so the binding can skip variables whose
   * values are unchanged.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous card model, the fallback to the full bind also brings back the
    // missing-variable checks that the diff path below does not perform.
    if (!(previousModel instanceof SubscriptionCardsBindingModel)) {
      this.setDataBindingVariables(binding);
    } else {
      SubscriptionCardsBindingModel that = (SubscriptionCardsBindingModel) previousModel;
      // Every field below follows one rule: rebind when exactly one side is null, or when both are
      // non-null and unequal. For example, previous price "4.99" and current "4.99" make no call,
      // while current null against previous "4.99" binds null.
      if (this.headerTitle != null) {
        if (!this.headerTitle.equals(that.headerTitle)) {
          binding.setVariable(BR.headerTitle, this.headerTitle);
        }
      } else if (that.headerTitle != null) {
        binding.setVariable(BR.headerTitle, this.headerTitle);
      }

      if (this.title != null) {
        if (!this.title.equals(that.title)) {
          binding.setVariable(BR.title, this.title);
        }
      } else if (that.title != null) {
        binding.setVariable(BR.title, this.title);
      }

      if (this.price != null) {
        if (!this.price.equals(that.price)) {
          binding.setVariable(BR.price, this.price);
        }
      } else if (that.price != null) {
        binding.setVariable(BR.price, this.price);
      }

      if (this.priceFooter != null) {
        if (!this.priceFooter.equals(that.priceFooter)) {
          binding.setVariable(BR.priceFooter, this.priceFooter);
        }
      } else if (that.priceFooter != null) {
        binding.setVariable(BR.priceFooter, this.priceFooter);
      }

      if (this.buttonText != null) {
        if (!this.buttonText.equals(that.buttonText)) {
          binding.setVariable(BR.buttonText, this.buttonText);
        }
      } else if (that.buttonText != null) {
        binding.setVariable(BR.buttonText, this.buttonText);
      }

      if (this.subFooter != null) {
        if (!this.subFooter.equals(that.subFooter)) {
          binding.setVariable(BR.subFooter, this.subFooter);
        }
      } else if (that.subFooter != null) {
        binding.setVariable(BR.subFooter, this.subFooter);
      }

      if (this.skuWording != null) {
        if (!this.skuWording.equals(that.skuWording)) {
          binding.setVariable(BR.skuWording, this.skuWording);
        }
      } else if (that.skuWording != null) {
        binding.setVariable(BR.skuWording, this.skuWording);
      }

      if (this.cardSkuType != null) {
        if (!this.cardSkuType.equals(that.cardSkuType)) {
          binding.setVariable(BR.cardSkuType, this.cardSkuType);
        }
      } else if (that.cardSkuType != null) {
        binding.setVariable(BR.cardSkuType, this.cardSkuType);
      }

      if (this.skuLink != null) {
        if (!this.skuLink.equals(that.skuLink)) {
          binding.setVariable(BR.skuLink, this.skuLink);
        }
      } else if (that.skuLink != null) {
        binding.setVariable(BR.skuLink, this.skuLink);
      }

      if (this.gcnPlusView != null) {
        if (!this.gcnPlusView.equals(that.gcnPlusView)) {
          binding.setVariable(BR.isGcnPlusView, this.gcnPlusView);
        }
      } else if (that.gcnPlusView != null) {
        binding.setVariable(BR.isGcnPlusView, this.gcnPlusView);
      }

      if (this.promotionOn != null) {
        if (!this.promotionOn.equals(that.promotionOn)) {
          binding.setVariable(BR.isPromotionOn, this.promotionOn);
        }
      } else if (that.promotionOn != null) {
        binding.setVariable(BR.isPromotionOn, this.promotionOn);
      }

      // Drawables are compared with their own equals, so whether a new instance is rebound depends
      // on how that Drawable implements it.
      if (this.backgroundColour != null) {
        if (!this.backgroundColour.equals(that.backgroundColour)) {
          binding.setVariable(BR.backgroundColour, this.backgroundColour);
        }
      } else if (that.backgroundColour != null) {
        binding.setVariable(BR.backgroundColour, this.backgroundColour);
      }

      if (this.logo != null) {
        if (!this.logo.equals(that.logo)) {
          binding.setVariable(BR.logo, this.logo);
        }
      } else if (that.logo != null) {
        binding.setVariable(BR.logo, this.logo);
      }

      // The listener is pushed only when it appears or disappears; a different non-null listener
      // replacing an earlier one is not pushed on this path.
      if ((this.navigateTo == null) != (that.navigateTo == null)) {
        binding.setVariable(BR.navigateTo, this.navigateTo);
      }

    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public SubscriptionCardsBindingModel setBackgroundColour(Drawable backgroundColour) {
    // As in each field setter in this class, onMutation comes before the assignment so Epoxy can
    // catch a change to a model that is already added.
    this.onMutation();
    this.backgroundColour = backgroundColour;
    return this;
  }

  public SubscriptionCardsBindingModel setButtonText(String buttonText) {
    this.onMutation();
    this.buttonText = buttonText;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation follows super.addTo and gives Epoxy what it needs to report later
    // changes through the bind hooks.
    this.addWithDebugValidation(controller);
  }

  public SubscriptionCardsBindingModel setCardSkuType(String cardSkuType) {
    this.onMutation();
    this.cardSkuType = cardSkuType;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails when the state no longer matches the state at add time; this message covers a change
    // made while binding.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyController, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The same check before binding, catching a change made between adding to the controller and
    // binding.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SubscriptionCardsBindingModel setHeaderTitle(String headerTitle) {
    this.onMutation();
    this.headerTitle = headerTitle;
    return this;
  }

  /**
   * Returns this concrete type instead of the base model, so an id call can chain straight into
   * the setters.
   */
  @Override
  public SubscriptionCardsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Same effect as id(CharSequence); both store the id through super.id.
   */
  public SubscriptionCardsBindingModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout id comes from LayoutIds, and the full bind throws if that layout lacks any of the
    // fourteen variables.
    return LayoutIds.cardsLayout;
  }

  /**
   * Stores the flag behind isGcnPlusView; null is accepted and kept as null.
   */
  public SubscriptionCardsBindingModel setGcnPlusView(Boolean isGcnPlusView) {
    this.onMutation();
    this.gcnPlusView = isGcnPlusView;
    return this;
  }

  public SubscriptionCardsBindingModel setPromotionOn(Boolean isPromotionOn) {
    this.onMutation();
    this.promotionOn = isPromotionOn;
    return this;
  }

  public SubscriptionCardsBindingModel setLogo(Drawable logo) {
    this.onMutation();
    this.logo = logo;
    return this;
  }

  /**
   * Checks run from cheapest to broadest: identity, type, base-class equality, listener presence,
   * and then each field in declaration order.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof SubscriptionCardsBindingModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      SubscriptionCardsBindingModel that = (SubscriptionCardsBindingModel) o;
      // Presence-only check of the visibility listener, matching its 1-or-0 term in hashCode.
      if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
        return false;
      } else {
        if (this.headerTitle != null) {
          if (!this.headerTitle.equals(that.headerTitle)) {
            return false;
          }
        } else if (that.headerTitle != null) {
          return false;
        }

        if (this.title != null) {
          if (!this.title.equals(that.title)) {
            return false;
          }
        } else if (that.title != null) {
          return false;
        }

        if (this.price != null) {
          if (!this.price.equals(that.price)) {
            return false;
          }
        } else if (that.price != null) {
          return false;
        }

        if (this.priceFooter != null) {
          if (!this.priceFooter.equals(that.priceFooter)) {
            return false;
          }
        } else if (that.priceFooter != null) {
          return false;
        }

        if (this.buttonText != null) {
          if (!this.buttonText.equals(that.buttonText)) {
            return false;
          }
        } else if (that.buttonText != null) {
          return false;
        }

        if (this.subFooter != null) {
          if (!this.subFooter.equals(that.subFooter)) {
            return false;
          }
        } else if (that.subFooter != null) {
          return false;
        }

        if (this.skuWording != null) {
          if (!this.skuWording.equals(that.skuWording)) {
            return false;
          }
        } else if (that.skuWording != null) {
          return false;
        }

        if (this.cardSkuType != null) {
          if (!this.cardSkuType.equals(that.cardSkuType)) {
            return false;
          }
        } else if (that.cardSkuType != null) {
          return false;
        }

        if (this.skuLink != null) {
          if (!this.skuLink.equals(that.skuLink)) {
            return false;
          }
        } else if (that.skuLink != null) {
          return false;
        }

        if (this.gcnPlusView != null) {
          if (!this.gcnPlusView.equals(that.gcnPlusView)) {
            return false;
          }
        } else if (that.gcnPlusView != null) {
          return false;
        }

        if (this.promotionOn != null) {
          if (!this.promotionOn.equals(that.promotionOn)) {
            return false;
          }
        } else if (that.promotionOn != null) {
          return false;
        }

        if (this.backgroundColour != null) {
          if (!this.backgroundColour.equals(that.backgroundColour)) {
            return false;
          }
        } else if (that.backgroundColour != null) {
          return false;
        }

        if (this.logo != null) {
          if (!this.logo.equals(that.logo)) {
            return false;
          }
        } else if (that.logo != null) {
          return false;
        }

        // The last step compares navigateTo by presence only, the same rule that the rebind diff
        // and hashCode apply.
        return (this.navigateTo == null) == (that.navigateTo == null);
      }
    }
  }

  public SubscriptionCardsBindingModel setNavigateTo(View.OnClickListener navigateTo) {
    this.onMutation();
    this.navigateTo = navigateTo;
    return this;
  }

  @Override
  public void onVisibilityChanged(float dx, float dy, int xvel, int yvel, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The optional listener is told first and receives this model and the holder before the
    // movement values; the base class then handles the event.
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged(this, holder, dx, dy, xvel, yvel);
    }

    super.onVisibilityChanged(dx, dy, xvel, yvel, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The three constant zero terms contribute nothing but each scales the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With every field and both listeners null, each of the eighteen steps multiplies by 31 and
    // adds 0, giving super.hashCode() times 31 to the eighteenth, wrapped to int. Setting only
    // promotionOn to FALSE would add 1237 times 31 cubed to that.
    result = 31 * result + (this.visibilityListener != null ? 1 : 0);
    result = 31 * result + (this.headerTitle != null ? this.headerTitle.hashCode() : 0);
    result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
    result = 31 * result + (this.price != null ? this.price.hashCode() : 0);
    result = 31 * result + (this.priceFooter != null ? this.priceFooter.hashCode() : 0);
    result = 31 * result + (this.buttonText != null ? this.buttonText.hashCode() : 0);
    result = 31 * result + (this.subFooter != null ? this.subFooter.hashCode() : 0);
    result = 31 * result + (this.skuWording != null ? this.skuWording.hashCode() : 0);
    result = 31 * result + (this.cardSkuType != null ? this.cardSkuType.hashCode() : 0);
    result = 31 * result + (this.skuLink != null ? this.skuLink.hashCode() : 0);
    result = 31 * result + (this.gcnPlusView != null ? this.gcnPlusView.hashCode() : 0);
    result = 31 * result + (this.promotionOn != null ? this.promotionOn.hashCode() : 0);
    result = 31 * result + (this.backgroundColour != null ? this.backgroundColour.hashCode() : 0);
    result = 31 * result + (this.logo != null ? this.logo.hashCode() : 0);
    // navigateTo adds 1 when set and 0 otherwise, never its own hash, so swapping one listener for
    // another leaves the hash unchanged.
    result = 31 * result + (this.navigateTo != null ? 1 : 0);
    return result;
  }

  /**
   * The price text is stored exactly as given; this model does no formatting or parsing.
   */
  public SubscriptionCardsBindingModel setPrice(String price) {
    this.onMutation();
    this.price = price;
    return this;
  }

  public SubscriptionCardsBindingModel setSkuLink(String skuLink) {
    this.onMutation();
    this.skuLink = skuLink;
    return this;
  }

  public SubscriptionCardsBindingModel setSkuWording(String skuWording) {
    this.onMutation();
    this.skuWording = skuWording;
    return this;
  }

  public SubscriptionCardsBindingModel setSubFooter(String subFooter) {
    this.onMutation();
    this.subFooter = subFooter;
    return this;
  }

  public SubscriptionCardsBindingModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  /**
   * Lists every bound value in field order and then appends the base class description.
   */
  @Override
  public String toString() {
    return "ViewHolderSubscriptionCardsBindingModel_{" +
            "headerTitle=" + this.headerTitle +
            ", title=" + this.title +
            ", price=" + this.price +
            ", priceFooter=" + this.priceFooter +
            ", buttonText=" + this.buttonText +
            ", subFooter=" + this.subFooter +
            ", skuWording=" + this.skuWording +
            ", cardSkuType=" + this.cardSkuType +
            ", skuLink=" + this.skuLink +
            ", isGcnPlusView=" + this.gcnPlusView +
            ", isPromotionOn=" + this.promotionOn +
            ", backgroundColour=" + this.backgroundColour +
            ", logo=" + this.logo +
            ", navigateTo=" + this.navigateTo +
            "}" + super.toString();
  }

  /**
   * Builder-style forms of the setters, as the controllers call them.
   */
  @Override
  public SubscriptionCardsBindingModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Builder form; it delegates to the setter, so the onMutation call and the returned this stay in
   * one place.
   */
  public SubscriptionCardsBindingModel headerTitle(String headerTitle) {
    return setHeaderTitle(headerTitle);
  }

  public SubscriptionCardsBindingModel title(String title) {
    return setTitle(title);
  }

  public SubscriptionCardsBindingModel price(String price) {
    return setPrice(price);
  }

  public SubscriptionCardsBindingModel buttonText(String buttonText) {
    return setButtonText(buttonText);
  }

  public SubscriptionCardsBindingModel subFooter(String subFooter) {
    return setSubFooter(subFooter);
  }

  public SubscriptionCardsBindingModel skuWording(String skuWording) {
    return setSkuWording(skuWording);
  }

  public SubscriptionCardsBindingModel skuLink(String skuLink) {
    return setSkuLink(skuLink);
  }

  public SubscriptionCardsBindingModel gcnPlusView(Boolean gcnPlusView) {
    return setGcnPlusView(gcnPlusView);
  }

  public SubscriptionCardsBindingModel promotionOn(Boolean promotionOn) {
    return setPromotionOn(promotionOn);
  }

  public SubscriptionCardsBindingModel cardSkuType(String cardSkuType) {
    return setCardSkuType(cardSkuType);
  }

  public SubscriptionCardsBindingModel backgroundColour(Drawable backgroundColour) {
    return setBackgroundColour(backgroundColour);
  }

  public SubscriptionCardsBindingModel logo(Drawable logo) {
    return setLogo(logo);
  }

  /**
   * Storing a different listener here changes equals and hashCode only when it goes from null to
   * set or back.
   */
  public SubscriptionCardsBindingModel navigateTo(View.OnClickListener navigateTo) {
    return setNavigateTo(navigateTo);
  }
}
