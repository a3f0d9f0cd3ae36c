/*
 * Resolves data-binding classes for the watch feature's layouts. The static layoutIds table turns
 * each layout resource id into a case number from 1 to 32. The single-view getDataBinder switches
 * on that number, requires the view's tag to match the expected "layout/<name>_0" string and
 * builds the matching binding, throwing on a null or unexpected tag. Cases 1 to 29 each accept one
 * tag; cases 30 to 32, whose keys come from a second LayoutIds class, share one binding and three
 * tags. Unknown ids, getLayoutId and convertBrIdToString give null or 0, leaving the answer to the
 * three mappers from collectDependencies.
 */
package com.cytario.tourmalet.watchfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.LayoutIds;

import app.binding.ViewHolderButtonBinding;
import app.binding.ViewHolderRestorePurchaseBinding;
import app.binding.ItemContentBindingImpl;
import app.binding.InfoRowBindingImpl;
import app.binding.DetailBindingImpl;
import app.binding.ViewHolderSubscriptionCardHeaderBinding;
import app.binding.ViewHolderEmptyCarouselBinding;
import app.binding.ViewRaceDetailBinding;
import app.binding.ListItemHeroGalleryBinding;
import app.binding.ViewHolderFooterBinding;
import app.binding.CardContentBinding;
import app.binding.TabsLayoutBindingImpl;
import app.binding.ProgressCardBindingImpl;
import app.binding.ListBindingImpl;
import watchbindings.TitleBinding;
import app.binding.SummaryPanelBinding;
import app.binding.DetailScreenBinding;
import app.binding.LinkTextBinding;
import app.binding.LoadingBinding;
import app.binding.RaceHeaderBinding;
import app.binding.TextOnlyBinding;
import app.binding.ComposeLayoutBinding;
import app.binding.CardLayoutBinding;
import app.binding.ButtonTextBinding;
import app.binding.ViewHeroStandaloneBinding;
import app.binding.ViewHolderPriceBinding;
import app.binding.ViewHolderActiveSubscriptionBinding;
import app.binding.ViewHolderPurchaseBinding;
import app.binding.ViewHolderBulletPointBinding;

/**
 * Keeps no instance state; each method reads the static table or creates new objects, so any two
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values are case numbers 1 to 32. 0 is never used as a value, because SparseIntArray.get
   * returns 0 for a key that is absent.
   */
  private static final SparseIntArray layoutIds;

  static {
    // Capacity 32 equals the number of entries put below. A new layout needs both an entry here
    // and a case in the single-view getDataBinder, or it returns null.
    layoutIds = new SparseIntArray(32);
    // For example, list_item_hero_gallery gets case 1, and case 1 in getDataBinder builds a
    // ListItemHeroGalleryBinding once the view's tag is layout/list_item_hero_gallery_0.
    layoutIds.put(LayoutIds.list_item_hero_gallery, 1);
    layoutIds.put(LayoutIds.race_info_fragment, 2);
    layoutIds.put(LayoutIds.subscription_fragment, 3);
    layoutIds.put(LayoutIds.view_editorial_card, 4);
    layoutIds.put(LayoutIds.view_hero_standalone, 5);
    layoutIds.put(LayoutIds.view_holder_active_subscription, 6);
    layoutIds.put(LayoutIds.view_holder_bullet_point, 7);
    layoutIds.put(LayoutIds.view_holder_button, 8);
    layoutIds.put(LayoutIds.view_holder_continue_watching_rail_item, 9);
    layoutIds.put(LayoutIds.view_holder_duration_selection, 10);
    layoutIds.put(LayoutIds.view_holder_empty_carousel, 11);
    layoutIds.put(LayoutIds.view_holder_footer, 12);
    layoutIds.put(LayoutIds.view_holder_gallery_race_item, 13);
    layoutIds.put(LayoutIds.view_holder_gallery_race_placeholder, 14);
    layoutIds.put(LayoutIds.view_holder_header, 15);
    layoutIds.put(LayoutIds.view_holder_legal, 16);
    layoutIds.put(LayoutIds.view_holder_message, 17);
    layoutIds.put(LayoutIds.view_holder_pass_info_button, 18);
    layoutIds.put(LayoutIds.view_holder_price, 19);
    layoutIds.put(LayoutIds.view_holder_purchase, 20);
    layoutIds.put(LayoutIds.view_holder_restore_purchase, 21);
    layoutIds.put(LayoutIds.view_holder_subs_header, 22);
    layoutIds.put(LayoutIds.view_holder_subscription_card_header, 23);
    layoutIds.put(LayoutIds.view_race_detail, 24);
    layoutIds.put(LayoutIds.watch_landing_fragment, 25);
    layoutIds.put(LayoutIds.watch_race_bottom_sheet_fragment, 26);
    layoutIds.put(LayoutIds.watch_race_container_of_subfeeds_fragment, 27);
    layoutIds.put(LayoutIds.watch_race_feed_container_fragment, 28);
    layoutIds.put(LayoutIds.watch_tabbed_content_fragment, 29);
    // These three keys come from app.subscription.models.LayoutIds, not ui.LayoutIds.
    // SparseIntArray.put replaces the value of an existing key, so if one of them equals an id put
    // above, that earlier entry's case number is overwritten.
    layoutIds.put(app.subscription.models.LayoutIds.headerLayout, 30);
    layoutIds.put(app.subscription.models.LayoutIds.subheaderLayout, 31);
    layoutIds.put(app.subscription.models.LayoutIds.cardsLayout, 32);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 equals the number of mappers added below; adding or removing a dependency should
    // keep the two in step. The teide authentication/resources/subscriptions, base and baseui
    // mappers stay out: binding classes they name are declared nowhere in this tree.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Every call creates a new instance of each dependency; this class caches none of them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // Listing the social feature's mapper here lets the runtime resolve that module's layouts
    // through this mapper's dependencies as well.
    result.add(new com.cytario.tourmalet.socialfeature.DataBinderMapperImpl());
    return result;
  }

  /** No layout of this module is looked up by its tag here: 0 lets the other mappers answer. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** This module's mapper holds no variable names: null lets the other mappers answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds the binding for one root view. The steps run in a fixed order: table lookup, then the
   * null-tag check, then the tag comparison inside the case. Because of this order, an id the
   * table does not hold never causes the tag to be read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss gives 0, which skips the switch. For example, a layout owned by the social feature
    // gives 0 here and gets null from this method.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found in the table, so views from other modules'
      // layouts need no tag for this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws instead of returning null, so no other mapper is tried for a layout
        // this table owns.
        throw new RuntimeException("view must have a tag");
      }
      // Case numbers 1 to 29 each compare the tag against one fixed string and throw
      // IllegalArgumentException on any other value, with the received tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/list_item_hero_gallery_0".equals(tag)) {
            return new ListItemHeroGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_hero_gallery is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/race_info_fragment_0".equals(tag)) {
            return new DetailScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for race_info_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/subscription_fragment_0".equals(tag)) {
            return new RaceHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_editorial_card_0".equals(tag)) {
            return new CardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_editorial_card is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/view_hero_standalone_0".equals(tag)) {
            return new ViewHeroStandaloneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hero_standalone is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_holder_active_subscription_0".equals(tag)) {
            return new ViewHolderActiveSubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_active_subscription is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_holder_bullet_point_0".equals(tag)) {
            return new ViewHolderBulletPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bullet_point is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_holder_button_0".equals(tag)) {
            return new ViewHolderButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_button is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_holder_continue_watching_rail_item_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_continue_watching_rail_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_holder_duration_selection_0".equals(tag)) {
            // view_holder_duration_selection (case 10) builds DetailBindingImpl. The binding class
            // here does not follow the layout name, so use these cases to match a layout to its
            // class.
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_duration_selection is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_holder_empty_carousel_0".equals(tag)) {
            return new ViewHolderEmptyCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_empty_carousel is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_holder_footer_0".equals(tag)) {
            return new ViewHolderFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_footer is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_holder_gallery_race_item_0".equals(tag)) {
            return new CardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_gallery_race_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_holder_gallery_race_placeholder_0".equals(tag)) {
            return new ProgressCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_gallery_race_placeholder is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_holder_header_0".equals(tag)) {
            // This TitleBinding is watchbindings.TitleBinding, the only binding here imported from
            // outside app.binding.
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_header is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_holder_legal_0".equals(tag)) {
            return new LinkTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_legal is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_holder_message_0".equals(tag)) {
            return new TextOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_message is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_holder_pass_info_button_0".equals(tag)) {
            return new ButtonTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pass_info_button is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_holder_price_0".equals(tag)) {
            return new ViewHolderPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_price is invalid. Received: " + tag);
        }
        // For example, view_holder_purchase maps to 20 and needs the tag
        // layout/view_holder_purchase_0. A view tagged layout/view_holder_price_0 throws here,
        // even though that tag is valid for case 19.
        case  20: {
          if ("layout/view_holder_purchase_0".equals(tag)) {
            return new ViewHolderPurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_purchase is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_holder_restore_purchase_0".equals(tag)) {
            return new ViewHolderRestorePurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_restore_purchase is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_holder_subs_header_0".equals(tag)) {
            return new InfoRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subs_header is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_holder_subscription_card_header_0".equals(tag)) {
            return new ViewHolderSubscriptionCardHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subscription_card_header is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_race_detail_0".equals(tag)) {
            return new ViewRaceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_race_detail is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/watch_landing_fragment_0".equals(tag)) {
            return new TabsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_landing_fragment is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/watch_race_bottom_sheet_fragment_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_race_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/watch_race_container_of_subfeeds_fragment_0".equals(tag)) {
            return new SummaryPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_race_container_of_subfeeds_fragment is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/watch_race_feed_container_fragment_0".equals(tag)) {
            return new LoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_race_feed_container_fragment is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/watch_tabbed_content_fragment_0".equals(tag)) {
            return new ComposeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_tabbed_content_fragment is invalid. Received: " + tag);
        }
        // The subscription cards' rows: one binding takes the variables of each.
        case  30:
        // Cases 30 and 31 fall through to 32, so all three keys run the same tag check.
        case  31:
        case  32: {
          // The tag is not tied to the key. Any of the three tags is accepted under any of cases
          // 30 to 32, so a view tagged layout/view_holder_subscription_cards_0 and passed with the
          // headerLayout id still gets a SubscriptionRowBinding.
          if ("layout/view_holder_subscription_header_0".equals(tag) || "layout/view_holder_subscription_subheader_0".equals(tag)
              || "layout/view_holder_subscription_cards_0".equals(tag)) {
            return new app.subscription.models.SubscriptionRowBinding(component, view);
          }
          // Unlike in cases 1 to 29, the message names no single layout, since any of three tags
          // was expected; the received tag is still included.
          throw new IllegalArgumentException("The tag for a subscription card row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because each case number from 1 to 32 returns
    // or throws.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views; it validates its input but builds
   * nothing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, the tag is only checked for null: a null tag throws, but no case builds
    // a binding.
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, so this overload returns null for every layout,
    // including the 32 in the table.
    return null;
  }
}
