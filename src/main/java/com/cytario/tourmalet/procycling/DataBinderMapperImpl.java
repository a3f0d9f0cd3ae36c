/*
 * Turns layout resource ids and layout tag strings into binding objects for seventeen layouts. Two
 * static tables are filled once when the class loads and are only read afterwards. layoutIds turns
 * a resource id into a local index from 1 to 17 that selects a case in getDataBinder, and
 * tagLayoutIds turns a tag string back into a resource id for getLayoutId. getDataBinder checks
 * that the root view's tag equals the expected string before constructing the binding.
 * collectDependencies lists the mappers of other modules, for ids this class does not know.
 */
package com.cytario.tourmalet.procycling;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to this module's local layout indices.
  private static final SparseIntArray layoutIds;
  static {
    // There are seventeen entries indexed 1 to 17. Index 0 is left unused because
    // SparseIntArray.get gives 0 for any key never put, and that is how getDataBinder spots
    // foreign ids.
    layoutIds = new SparseIntArray(17);
    // bike_card_item takes index 1. Whatever index a layout gets here, case n in getDataBinder
    // must construct the binding for that same layout.
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.bike_card_item, 1);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.rider_card_item, 2);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_empty_message, 3);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_bikes, 4);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_description, 5);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_details, 6);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_header, 7);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_list_item, 8);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_results, 9);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_rider_points, 10);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_riders, 11);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social, 12);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social_item, 13);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social_title, 14);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_sub_header, 15);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_team_header, 16);
    layoutIds.put(com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_title, 17);
  }

  // Maps each layout tag to its layout resource id.
  private static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(17);
  static {
    // Each key is the tag string that getDataBinder also compares against. This table and the
    // switch cases must list the same strings, or getLayoutId and getDataBinder will disagree
    // about a layout.
    tagLayoutIds.put("layout/bike_card_item_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.bike_card_item);
    tagLayoutIds.put("layout/rider_card_item_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.rider_card_item);
    tagLayoutIds.put("layout/view_holder_empty_message_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_empty_message);
    tagLayoutIds.put("layout/view_holder_pro_bikes_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_bikes);
    tagLayoutIds.put("layout/view_holder_pro_description_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_description);
    tagLayoutIds.put("layout/view_holder_pro_details_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_details);
    tagLayoutIds.put("layout/view_holder_pro_header_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_header);
    tagLayoutIds.put("layout/view_holder_pro_list_item_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_list_item);
    tagLayoutIds.put("layout/view_holder_pro_results_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_results);
    tagLayoutIds.put("layout/view_holder_pro_rider_points_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_rider_points);
    tagLayoutIds.put("layout/view_holder_pro_riders_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_riders);
    tagLayoutIds.put("layout/view_holder_pro_social_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social);
    tagLayoutIds.put("layout/view_holder_pro_social_item_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social_item);
    tagLayoutIds.put("layout/view_holder_pro_social_title_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_social_title);
    tagLayoutIds.put("layout/view_holder_pro_sub_header_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_sub_header);
    tagLayoutIds.put("layout/view_holder_pro_team_header_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_team_header);
    tagLayoutIds.put("layout/view_holder_pro_title_0", com.cytario.tourmalet.procycling.ProCyclingBindingIds.view_holder_pro_title);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers are added, matching the capacity. A new list with new instances is built on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: the view_holder_pro_riders id gives 11 and lands on case 11. A resource id absent
    // from layoutIds gives 0, skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // This line runs for every id in layoutIds, and a null view throws NullPointerException
      // here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here, before the tag is compared against
        // any expected string.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver, so a tag that is not a String compares false and reaches
          // the IllegalArgumentException below rather than a cast error.
          if ("layout/bike_card_item_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.BikeCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bike_card_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/rider_card_item_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.RiderCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rider_card_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_holder_empty_message_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderEmptyMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_empty_message is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_holder_pro_bikes_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProBikesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_bikes is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/view_holder_pro_description_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProDescriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_description is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_holder_pro_details_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_details is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_holder_pro_header_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_header is invalid. Received: " + tag);
        }
        case  8: {
          // Example: a view that reaches case 8 through the list-item id but is tagged
          // "layout/view_holder_pro_title_0" fails this check, and the exception message shows the
          // title tag.
          if ("layout/view_holder_pro_list_item_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_list_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_holder_pro_results_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_results is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_holder_pro_rider_points_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProRiderPointsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_rider_points is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_holder_pro_riders_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProRidersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_riders is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_holder_pro_social_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProSocialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_social is invalid. Received: " + tag);
        }
        case  13: {
          // The social, social item and social title layouts each have their own index and tag, so
          // a tag sharing the "layout/view_holder_pro_social" prefix must still match in full.
          if ("layout/view_holder_pro_social_item_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProSocialItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_social_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_holder_pro_social_title_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProSocialTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_social_title is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_holder_pro_sub_header_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProSubHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_sub_header is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_holder_pro_team_header_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProTeamHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_team_header is invalid. Received: " + tag);
        }
        case  17: {
          // Index 17 is the highest in layoutIds. An index with no case would drop out of the
          // switch and return null instead of throwing.
          if ("layout/view_holder_pro_title_0".equals(tag)) {
            return new com.cytario.tourmalet.procycling.databinding.ViewHolderProTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_pro_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids with no entry in layoutIds, since every index from 1 to 17 has a case
    // that returns or throws.
    return null;
  }

  // No merge layouts here; only checks that the first root view carries a tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // For a null or empty array this returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known id, a null views[0] throws NullPointerException and a missing tag throws
      // RuntimeException. Otherwise the default branch gives null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default: {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // A tag absent from tagLayoutIds gives null from the map, and the conditional returns 0
    // instead of unboxing null, which would throw NullPointerException. Example:
    // "layout/bike_card_item_0" returns the bike_card_item id, while "layout/other_0" returns 0.
    Integer tmpVal = tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // No variable names are resolved here; the dependency mappers handle them.
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId, including 0 or a negative value, gives null, so no range is checked here.
    return null;
  }
}
