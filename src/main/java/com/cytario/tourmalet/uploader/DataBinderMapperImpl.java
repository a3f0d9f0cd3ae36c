/*
 * Resolves data-binding classes for this module's layouts when the data-binding runtime asks for
 * them. The static layoutIds table turns a layout resource id into a case number from 1 to 17.
 * getDataBinder switches on that number, checks that the view's tag reads "layout/<layout name>_0"
 * and builds the matching binding, throwing on a null or wrong tag. A layout id missing from the
 * table yields null, and getLayoutId and convertBrIdToString give 0 and null, so the runtime can
 * try the mappers returned by collectDependencies. The View[] overload recognises only
 * compound_header_images.
 */
package com.cytario.tourmalet.uploader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import layouts.LayoutIds;

import uploaderbindings.BaseBinding;
import app.ui.databinding.ClickableCardBinding;
import app.ui.databinding.ClickableItemBinding;
import app.ui.databinding.ContainerBinding;
import app.ui.databinding.ContentItemBindingImpl;
import app.ui.databinding.EmptyStateBinding;
import app.ui.databinding.HorizontalListItemBinding;
import app.ui.databinding.ImageItemBindingImpl;
import app.ui.databinding.ItemIconBinding;
import app.ui.databinding.ItemRowBinding;
import app.ui.databinding.ProgressItemBinding;
import app.ui.databinding.TitleBinding;
import app.ui.databinding.TitleItemBindingImpl;
import app.ui.databinding.ViewHolderDaldevoDescriptionInfoBinding;
import app.ui.databinding.ViewHolderDaldevoHeaderBinding;
import app.ui.databinding.ViewHolderDaldevoOptionalFooterBinding;
import app.ui.databinding.ViewItemBindingImpl;

/**
 * Keeps no instance state: every method reads the static table or builds new objects, so separate
 * instances answer alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to case numbers 1 to 17. No value is 0, since SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not this module's layout".
   */
  private static final SparseIntArray layoutIds;

  static {
    // Capacity 17 equals the number of puts below. Adding a layout needs both a put here and a
    // matching case in getDataBinder; a put without a case falls out of the switch and yields
    // null.
    layoutIds = new SparseIntArray(17);
    // Only this layout, case 1, is also handled by the View[] overload of getDataBinder.
    layoutIds.put(LayoutIds.compound_header_images, 1);
    layoutIds.put(LayoutIds.compound_uploader_header_indicator, 2);
    layoutIds.put(LayoutIds.fragment_category_picker, 3);
    layoutIds.put(LayoutIds.image_preview, 4);
    layoutIds.put(LayoutIds.media_preview_fragment, 5);
    layoutIds.put(LayoutIds.view_holder_daldevo_description_info, 6);
    layoutIds.put(LayoutIds.view_holder_daldevo_header, 7);
    layoutIds.put(LayoutIds.view_holder_daldevo_optional_footer, 8);
    layoutIds.put(LayoutIds.view_holder_daldevo_optional_info, 9);
    layoutIds.put(LayoutIds.view_holder_carousel_media, 10);
    layoutIds.put(LayoutIds.view_holder_category_item, 11);
    layoutIds.put(LayoutIds.view_holder_field_group, 12);
    layoutIds.put(LayoutIds.view_holder_library_folder_item, 13);
    layoutIds.put(LayoutIds.view_holder_library_media_item, 14);
    layoutIds.put(LayoutIds.view_holder_media_preview, 15);
    layoutIds.put(LayoutIds.view_holder_separator_view, 16);
    layoutIds.put(LayoutIds.view_holder_subcategory_item, 17);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 equals the number of mappers added below. The teide authentication/resources, base and
    // baseui mappers stay out: binding classes they name are declared nowhere in this tree.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call creates new mapper instances, so the returned list is never shared between
    // callers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of view_holder_category_item gives 11, which builds a
    // ClickableItemBinding; an id from another module gives 0 and goes straight to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other modules'
      // layouts never need a tag for this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails at once instead of returning null, so no other mapper is tried for a
        // layout this module owns.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with the suffix _0. Any other
      // tag throws IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/compound_header_images_0".equals(tag)) {
            // The view is wrapped in a one-element array because this binding's constructor takes
            // View[], the same form the View[] overload passes.
            return new HorizontalListItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for compound_header_images is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/compound_uploader_header_indicator_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compound_uploader_header_indicator is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_category_picker_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_picker is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/image_preview_0".equals(tag)) {
            return new BaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/media_preview_fragment_0".equals(tag)) {
            return new TitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_preview_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_holder_daldevo_description_info_0".equals(tag)) {
            return new ViewHolderDaldevoDescriptionInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_daldevo_description_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_holder_daldevo_header_0".equals(tag)) {
            return new ViewHolderDaldevoHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_daldevo_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_holder_daldevo_optional_footer_0".equals(tag)) {
            return new ViewHolderDaldevoOptionalFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_daldevo_optional_footer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_holder_daldevo_optional_info_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_daldevo_optional_info is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_holder_carousel_media_0".equals(tag)) {
            return new ClickableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_carousel_media is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_holder_category_item_0".equals(tag)) {
            return new ClickableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_category_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_holder_field_group_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_field_group is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_holder_library_folder_item_0".equals(tag)) {
            return new ItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_library_folder_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_holder_library_media_item_0".equals(tag)) {
            return new ItemIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_library_media_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_holder_media_preview_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_media_preview is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_holder_separator_view_0".equals(tag)) {
            return new ViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_separator_view is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_holder_subcategory_item_0".equals(tag)) {
            return new ContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subcategory_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table has no entry, because each of the 17 case numbers returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is passed to the binding
      // without being read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only case 1 is handled here; the other 16 layouts in the table pass through the switch and
      // get null from this overload.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/compound_header_images_0".equals(tag)) {
            return new HorizontalListItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for compound_header_images is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
