/*
 * Resolves ten data-bound layouts to their binding classes. getDataBinder first translates a
 * layout resource id through layoutIds into a local index from 1 to 10. It then switches on that
 * index and builds the binding only when the root view's tag equals the layout's expected tag,
 * throwing otherwise. getLayoutId runs the reverse path, from tag string to layout id, through
 * tagLayoutIds. The static initializer fills both tables once and they are only read afterwards,
 * while collectDependencies names seven other mappers for ids this one does not hold.
 */
package com.cytario.tourmalet.feature.profilefeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.feature.profilefeature.databinding.ContentProfileSectionBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.FragmentFollowersBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.FragmentProfileBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderBookmarkItemBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderErrorMessageBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderFollowerBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderHashtagItemBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderNotificationsItemBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewHolderSocialLinkBinding;
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewProfileOptionsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not from this module; a new layout needs a fresh, unused positive index.
   */
  private static final int LAYOUT_CONTENTPROFILESECTION = 1;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 2;

  private static final int LAYOUT_FRAGMENTPROFILE = 3;

  private static final int LAYOUT_VIEWHOLDERBOOKMARKITEM = 4;

  private static final int LAYOUT_VIEWHOLDERERRORMESSAGE = 5;

  private static final int LAYOUT_VIEWHOLDERFOLLOWER = 6;

  private static final int LAYOUT_VIEWHOLDERHASHTAGITEM = 7;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATIONSITEM = 8;

  private static final int LAYOUT_VIEWHOLDERSOCIALLINK = 9;

  private static final int LAYOUT_VIEWPROFILEOPTIONS = 10;

  // Maps layout resource ids to the local indices used in getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  // Maps root view tags to layout resource ids, used by getLayoutId.
  private static final Map<String, Integer> tagLayoutIds = new HashMap<String, Integer>(10);

  static {
    // An id registered here also needs a matching case in the getDataBinder switch, or that method
    // falls through and returns null for it despite the positive index.
    layoutIds.put(R.layout.content_profile_section, LAYOUT_CONTENTPROFILESECTION);
    layoutIds.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
    layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIds.put(R.layout.view_holder_bookmark_item, LAYOUT_VIEWHOLDERBOOKMARKITEM);
    layoutIds.put(R.layout.view_holder_error_message, LAYOUT_VIEWHOLDERERRORMESSAGE);
    layoutIds.put(R.layout.view_holder_follower, LAYOUT_VIEWHOLDERFOLLOWER);
    layoutIds.put(R.layout.view_holder_hashtag_item, LAYOUT_VIEWHOLDERHASHTAGITEM);
    layoutIds.put(R.layout.view_holder_notifications_item, LAYOUT_VIEWHOLDERNOTIFICATIONSITEM);
    layoutIds.put(R.layout.view_holder_social_link, LAYOUT_VIEWHOLDERSOCIALLINK);
    layoutIds.put(R.layout.view_profile_options, LAYOUT_VIEWPROFILEOPTIONS);
    // Keys are the exact strings getDataBinder compares against, each being the layout name
    // between "layout/" and "_0"; if the two lists drift apart, getLayoutId and getDataBinder stop
    // agreeing on which tag a layout has.
    tagLayoutIds.put("layout/content_profile_section_0", R.layout.content_profile_section);
    tagLayoutIds.put("layout/fragment_followers_0", R.layout.fragment_followers);
    tagLayoutIds.put("layout/fragment_profile_0", R.layout.fragment_profile);
    tagLayoutIds.put("layout/view_holder_bookmark_item_0", R.layout.view_holder_bookmark_item);
    tagLayoutIds.put("layout/view_holder_error_message_0", R.layout.view_holder_error_message);
    tagLayoutIds.put("layout/view_holder_follower_0", R.layout.view_holder_follower);
    tagLayoutIds.put("layout/view_holder_hashtag_item_0", R.layout.view_holder_hashtag_item);
    tagLayoutIds.put("layout/view_holder_notifications_item_0", R.layout.view_holder_notifications_item);
    tagLayoutIds.put("layout/view_holder_social_link_0", R.layout.view_holder_social_link);
    tagLayoutIds.put("layout/view_profile_options_0", R.layout.view_profile_options);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below; the data-binding library can turn to these
    // for layout ids that layoutIds does not contain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.feedfeature.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, 
      int layoutId) {
    // For example, R.layout.fragment_profile gives 3 and enters the switch, while an id from
    // another module gives 0, so the method returns null and leaves the layout to another mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that a root view without one fails at once with a
      // RuntimeException, before any layout-specific comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_CONTENTPROFILESECTION: {
          // Calling equals on the literal keeps the check null-safe and exact: a tag such as
          // "layout/fragment_profile_0" fails here, because each case accepts only its own
          // layout's tag.
          if ("layout/content_profile_section_0".equals(tag)) {
            return new ContentProfileSectionBinding(component, view);
          }
          // Throwing rather than returning null keeps a view whose tag names another layout from
          // ever being bound as content_profile_section.
          throw new IllegalArgumentException("The tag for content_profile_section is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFOLLOWERS: {
          if ("layout/fragment_followers_0".equals(tag)) {
            return new FragmentFollowersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERBOOKMARKITEM: {
          if ("layout/view_holder_bookmark_item_0".equals(tag)) {
            return new ViewHolderBookmarkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bookmark_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERERRORMESSAGE: {
          if ("layout/view_holder_error_message_0".equals(tag)) {
            return new ViewHolderErrorMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_error_message is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERFOLLOWER: {
          if ("layout/view_holder_follower_0".equals(tag)) {
            return new ViewHolderFollowerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_follower is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERHASHTAGITEM: {
          if ("layout/view_holder_hashtag_item_0".equals(tag)) {
            return new ViewHolderHashtagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_hashtag_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERNOTIFICATIONSITEM: {
          if ("layout/view_holder_notifications_item_0".equals(tag)) {
            return new ViewHolderNotificationsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_notifications_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWHOLDERSOCIALLINK: {
          if ("layout/view_holder_social_link_0".equals(tag)) {
            return new ViewHolderSocialLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_social_link is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWPROFILEOPTIONS: {
          if ("layout/view_profile_options_0".equals(tag)) {
            return new ViewProfileOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_options is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds, because every mapped index has a case
    // that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, 
      int layoutId) {
    // A null or empty array returns here before views[0] is read, since that read would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and no index leads to a binding in this
      // overload, so it returns null whenever it does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 at once, the same value an unknown tag yields below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = tagLayoutIds.get(tag);
    // The null check guards the unboxing: an unknown tag such as "layout/fragment_profile_1" gets
    // null from the map and answers 0, whereas "layout/fragment_profile_0" answers
    // R.layout.fragment_profile.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module maps no binding resource ids itself; the dependency mappers resolve them.
    return null;
  }
}
