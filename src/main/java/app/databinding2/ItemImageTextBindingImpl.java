/*
 * Binds a click listener, a thumbnail URL, an image URL and a label to a ConstraintLayout root and
 * its three child views. Each setter stores its value, sets one bit in dirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the bits and touches only the views whose inputs
 * changed. Bit 0x10 stands for a full refresh and is part of every mask, so the invalidateAll call
 * in the constructor rebinds everything once.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.country.ImageLoaderExtensionsKt;

public class ItemImageTextBindingImpl extends ItemImageTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 image URL, 0x2 thumbnail URL, 0x4 label, 0x8 click listener, 0x10 everything.
   * Starting at -1 keeps every bit set until the first invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ItemImageTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemImageTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // mapBindings fills four slots: 0 is the root, 1 the main image, 2 the thumbnail and 3 the
    // label, and the casts must follow that order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags of the views just located; setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    this.thumbnailView.setTag(null);
    this.imageView.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches the variable ids that each setter passes to notifyPropertyChanged. An unknown id
    // leaves state untouched and returns false, and a value of the wrong type throws
    // ClassCastException.
    if (180 == variableId) {
      setImageUrl((String) variable);
    }
    else if (134 == variableId) {
      setThumbnailUrl((String) variable);
    }
    else if (192 == variableId) {
      setLabelText((String) variable);
    }
    else if (177 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setThumbnailUrl(@Nullable String ThumbnailUrl) {
    this.mThumbnailUrl = ThumbnailUrl;
    // OR-ing keeps bits that earlier setters set and no pass has consumed yet, so several setters
    // called before one rebind are all applied.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  public void setImageUrl(@Nullable String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(180);
    super.requestRebind();
  }

  public void setLabelText(@Nullable String LabelText) {
    this.mLabelText = LabelText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(192);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a setter running during this pass marks its
    // bit for the next pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String imageUrl = mImageUrl;
    java.lang.String thumbnailUrl = mThumbnailUrl;
    java.lang.String labelText = mLabelText;
    android.view.View.OnClickListener clickListener = mClickListener;
    // Example: setClickListener alone leaves 0x8, and 0x8 & 0x18 is non-zero, so only the root's
    // listener is reset; the other three masks give zero.
    if ((dirtyFlags & 0x18L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageLoaderExtensionsKt.loadImage(this.thumbnailView, thumbnailUrl);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The label doubles as the main image's content description, applied only when the build SDK
      // level is at least 4.
      if(getBuildSdkInt() >= 4) {
        this.imageView.setContentDescription(labelText);
      }
      TextViewBindingAdapter.setText(this.labelView, labelText);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      ImageLoaderExtensionsKt.loadImage(this.imageView, imageUrl);
    }
  }
}
