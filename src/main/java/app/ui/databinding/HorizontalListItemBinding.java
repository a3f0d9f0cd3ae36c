/*
 * Binds a selected flag and a DaldevoHeader to a layout with several root views. Setters mark a
 * dirty bit and request a rebind. executeBindings then shows or hides the three text views from
 * selected and fills the caption and subtitle from the item.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.baseui.epoxy.model.HorizontalList;

import app.daldevo.model.DaldevoHeader;

import androidx.databinding.adapters.TextViewBindingAdapter;

import visibility.VisibilityBinder;

import app.epoxy2.BindingIds;

public class HorizontalListItemBinding extends HorizontalListBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo;

  private static final SparseIntArray sparseIds;

  /**
   * Bits: 0x1 selected, 0x2 item, 0x4 full rebind from invalidateAll.
   */
  private long dirtyFlags = -1L;

  static {
    bindingInfo = null;
    sparseIds = null;
  }

  public HorizontalListItemBinding(DataBindingComponent bindingComponent,
      View[] roots) {
    // Five views are mapped across the roots: 0 horizontalList, 1 divider, 2 titleView, 3
    // subtitleView, 4 captionView; roots[0] is passed on as the root.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, bindingInfo, sparseIds));
  }

  private HorizontalListItemBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[2]
        , (HorizontalList) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[1]
        );
    this.captionView.setTag(null);
    this.divider.setTag(null);
    this.horizontalList.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.setRootTag(roots);
    this.invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.selected == variableId) {
      // The Boolean is unboxed into setSelected's boolean parameter, so a null value throws
      // NullPointerException.
      setSelected((Boolean) variable);
    }
    else if (BindingIds.item == variableId) {
      setItem((DaldevoHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(DaldevoHeader item) {
    this.item = item;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.selected);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int branch) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean selected = this.selected;
    String itemModelEquipmentManufacturerItemModelEquipmentModel = null;
    DaldevoHeader item = this.item;
    String itemModelEquipmentManufacturer = null;

    // 0x6 means an item change or a full rebind. Example: if only setItem was called, dirtyFlags
    // is 0x2; 0x2 & 0x6 is nonzero but 0x2 & 0x5 is zero, so the texts update and visibility is
    // left alone.
    if ((dirtyFlags & 0x6L) != 0) {
        // A null item leaves both strings null, so the caption and subtitle are set to null text.
        if (item != null) {
            itemModelEquipmentManufacturer = item.getManufacturer();
            itemModelEquipmentManufacturerItemModelEquipmentModel = item.getModel();
        }
    }
    // 0x5 means a selected change or a full rebind; all three text views take the same visibility
    // from selected.
    if ((dirtyFlags & 0x5L) != 0) {
        VisibilityBinder.setVisible(this.captionView, selected);
        VisibilityBinder.setVisible(this.subtitleView, selected);
        VisibilityBinder.setVisible(this.titleView, selected);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Caption shows the item's model and subtitle its manufacturer; titleView's text is never
        // set here.
        TextViewBindingAdapter.setText(this.captionView, itemModelEquipmentManufacturerItemModelEquipmentModel);
        TextViewBindingAdapter.setText(this.subtitleView, itemModelEquipmentManufacturer);
    }
  }
}
