/*
 * Maps this package's layout resource IDs to their data-binding classes, so a binding can be built
 * for an inflated view. A static table turns each resource ID into a small local code.
 * getDataBinder switches on that code, checks the root view's tag against the expected layout tag
 * and constructs the matching binding class. Layouts not in the table yield null.
 * collectDependencies supplies the mappers of other modules for the framework to consult. The
 * table is filled once, at class load, before any lookup can happen.
 */
package com.cytario.tourmalet.subscription;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.subscription.databinding.SubscribeBottomSheetFragmentBinding;
import com.cytario.tourmalet.subscription.databinding.SubscriptionFragmentBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderActiveSubscriptionBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderBulletPointBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderButtonBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderDurationSelectionBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderFooterBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderHeaderBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderLegalBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderMessageBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderPassInfoButtonBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderPriceBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderPurchaseBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderRestorePurchaseBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderSubsHeaderBinding;
import com.cytario.tourmalet.subscription.databinding.ViewHolderSubscriptionCardHeaderBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean a layout this mapper does not own. Each code must be unique and must match a case
   * in getDataBinder.
   */
  private static final int SUBSCRIBE_BOTTOM_SHEET_FRAGMENT = 1;
  private static final int SUBSCRIPTION_FRAGMENT = 2;
  private static final int VIEW_HOLDER_ACTIVE_SUBSCRIPTION = 3;
  private static final int VIEW_HOLDER_BULLET_POINT = 4;
  private static final int VIEW_HOLDER_BUTTON = 5;
  private static final int VIEW_HOLDER_DURATION_SELECTION = 6;
  private static final int VIEW_HOLDER_FOOTER = 7;
  private static final int VIEW_HOLDER_HEADER = 8;
  private static final int VIEW_HOLDER_LEGAL = 9;
  private static final int VIEW_HOLDER_MESSAGE = 10;
  private static final int VIEW_HOLDER_PASS_INFO_BUTTON = 11;
  private static final int VIEW_HOLDER_PRICE = 12;
  private static final int VIEW_HOLDER_PURCHASE = 13;
  private static final int VIEW_HOLDER_RESTORE_PURCHASE = 14;
  private static final int VIEW_HOLDER_SUBS_HEADER = 15;
  private static final int VIEW_HOLDER_SUBSCRIPTION_CARD_HEADER = 16;

  /**
   * Keyed by R.layout resource ID and valued by the local codes above. The initial capacity of 16
   * matches the sixteen entries put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(16);

  static {
    // Adding a layout needs both a put here and a matching case in getDataBinder. Without the put,
    // the lookup yields 0; without the case, the switch falls through. Either way null is returned
    // for that layout.
    layoutIds.put(R.layout.subscribe_bottom_sheet_fragment, SUBSCRIBE_BOTTOM_SHEET_FRAGMENT);
    layoutIds.put(R.layout.subscription_fragment, SUBSCRIPTION_FRAGMENT);
    layoutIds.put(R.layout.view_holder_active_subscription, VIEW_HOLDER_ACTIVE_SUBSCRIPTION);
    layoutIds.put(R.layout.view_holder_bullet_point, VIEW_HOLDER_BULLET_POINT);
    layoutIds.put(R.layout.view_holder_button, VIEW_HOLDER_BUTTON);
    layoutIds.put(R.layout.view_holder_duration_selection, VIEW_HOLDER_DURATION_SELECTION);
    layoutIds.put(R.layout.view_holder_footer, VIEW_HOLDER_FOOTER);
    layoutIds.put(R.layout.view_holder_header, VIEW_HOLDER_HEADER);
    layoutIds.put(R.layout.view_holder_legal, VIEW_HOLDER_LEGAL);
    layoutIds.put(R.layout.view_holder_message, VIEW_HOLDER_MESSAGE);
    layoutIds.put(R.layout.view_holder_pass_info_button, VIEW_HOLDER_PASS_INFO_BUTTON);
    layoutIds.put(R.layout.view_holder_price, VIEW_HOLDER_PRICE);
    layoutIds.put(R.layout.view_holder_purchase, VIEW_HOLDER_PURCHASE);
    layoutIds.put(R.layout.view_holder_restore_purchase, VIEW_HOLDER_RESTORE_PURCHASE);
    layoutIds.put(R.layout.view_holder_subs_header, VIEW_HOLDER_SUBS_HEADER);
    layoutIds.put(R.layout.view_holder_subscription_card_header, VIEW_HOLDER_SUBSCRIPTION_CARD_HEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below. Each of them covers the layouts of another
    // library or module, while this mapper answers only for its own sixteen layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table maps to 0, which skips the whole block and returns null.
    // For example, R.layout.view_holder_price maps to 12 and reaches the VIEW_HOLDER_PRICE case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this mapper owns, a missing tag is treated as an error and throws, rather
      // than being reported as an unknown layout with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  SUBSCRIBE_BOTTOM_SHEET_FRAGMENT: {
          // Only the exact layout tag with the _0 suffix is accepted. Any other tag, such as one
          // belonging to a different layout, throws IllegalArgumentException instead of building a
          // binding over a mismatched view tree. Every case below repeats this check-then-throw
          // pattern.
          if ("layout/subscribe_bottom_sheet_fragment_0".equals(tag)) {
            return new SubscribeBottomSheetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  SUBSCRIPTION_FRAGMENT: {
          if ("layout/subscription_fragment_0".equals(tag)) {
            return new SubscriptionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_fragment is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_ACTIVE_SUBSCRIPTION: {
          if ("layout/view_holder_active_subscription_0".equals(tag)) {
            return new ViewHolderActiveSubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_active_subscription is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_BULLET_POINT: {
          if ("layout/view_holder_bullet_point_0".equals(tag)) {
            return new ViewHolderBulletPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bullet_point is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_BUTTON: {
          if ("layout/view_holder_button_0".equals(tag)) {
            return new ViewHolderButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_button is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_DURATION_SELECTION: {
          if ("layout/view_holder_duration_selection_0".equals(tag)) {
            return new ViewHolderDurationSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_duration_selection is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_FOOTER: {
          if ("layout/view_holder_footer_0".equals(tag)) {
            return new ViewHolderFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_footer is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_HEADER: {
          if ("layout/view_holder_header_0".equals(tag)) {
            return new ViewHolderHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_header is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_LEGAL: {
          if ("layout/view_holder_legal_0".equals(tag)) {
            return new ViewHolderLegalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_legal is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_MESSAGE: {
          if ("layout/view_holder_message_0".equals(tag)) {
            return new ViewHolderMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_message is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_PASS_INFO_BUTTON: {
          if ("layout/view_holder_pass_info_button_0".equals(tag)) {
            return new ViewHolderPassInfoButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pass_info_button is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_PRICE: {
          if ("layout/view_holder_price_0".equals(tag)) {
            return new ViewHolderPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_price is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_PURCHASE: {
          if ("layout/view_holder_purchase_0".equals(tag)) {
            return new ViewHolderPurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_purchase is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_RESTORE_PURCHASE: {
          if ("layout/view_holder_restore_purchase_0".equals(tag)) {
            return new ViewHolderRestorePurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_restore_purchase is invalid. Received: " + tag);
        }
        case  VIEW_HOLDER_SUBS_HEADER: {
          if ("layout/view_holder_subs_header_0".equals(tag)) {
            return new ViewHolderSubsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subs_header is invalid. Received: " + tag);
        }
        // This is the last case. A table code with no case here falls out of the switch and
        // reaches the null return.
        case  VIEW_HOLDER_SUBSCRIPTION_CARD_HEADER: {
          if ("layout/view_holder_subscription_card_header_0".equals(tag)) {
            return new ViewHolderSubscriptionCardHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subscription_card_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout IDs that are absent from the table and for any table code that has no
    // matching case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a missing tag throws. No case
    // builds a binding from a view array here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for any tag, the same value the table lookup gives for a layout it does not contain.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
