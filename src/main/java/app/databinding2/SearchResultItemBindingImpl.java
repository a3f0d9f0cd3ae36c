/*
 * Binds the five inputs of a search result row to a ConstraintLayout root and its four child
 * views. Each setter stores its value, sets one dirty bit and requests a rebind; executeBindings
 * takes the bits and updates only the views whose input changed. The name fills both the name text
 * and the image's content description, and the image URL is loaded as a rounded image with values
 * read from resources. Bit 0x20 is a full refresh and belongs to every mask.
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

import com.cytario.tourmalet.R;

import images.ImageBindingAdapter;

public class SearchResultItemBindingImpl extends SearchResultItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 name, 0x2 title, 0x4 subtitle, 0x8 image URL, 0x10 click listener, 0x20 everything.
   * Starting at -1 keeps all bits set until the first invalidateAll.
   */
  private long dirtyFlags = -1L;

  public SearchResultItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots from mapBindings: 0 root, 1 image, 2 title, 3 name, 4 subtitle. The casts follow the
    // base constructor's order: title, name, image, subtitle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.titleView.setTag(null);
    this.nameView.setTag(null);
    this.imageView.setTag(null);
    this.subtitleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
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
    // Matches the ids the setters pass to notifyPropertyChanged. Unknown ids return false, and a
    // value of the wrong type throws ClassCastException.
    if (125 == variableId) {
      setNameText((String) variable);
    }
    else if (22 == variableId) {
      setTitleText((String) variable);
    }
    else if (255 == variableId) {
      setSubtitleText((String) variable);
    }
    else if (17 == variableId) {
      setImageUrl((String) variable);
    }
    else if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  public void setImageUrl(@Nullable String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void setTitleText(@Nullable String TitleText) {
    this.mTitleText = TitleText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  public void setNameText(@Nullable String NameText) {
    this.mNameText = NameText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  public void setSubtitleText(@Nullable String SubtitleText) {
    this.mSubtitleText = SubtitleText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(255);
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
    // bit for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String nameText = mNameText;
    java.lang.String titleText = mTitleText;
    java.lang.String subtitleText = mSubtitleText;
    java.lang.String imageUrl = mImageUrl;
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    // Example: setNameText sets 0x1; 0x1 & 0x21 is non-zero, so the name text and content
    // description change, while 0x22, 0x28, 0x24 and 0x30 give zero.
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, nameText);
      // The content description is set only when the build SDK level is at least 4.
      if (getBuildSdkInt() >= 4) {
        this.imageView.setContentDescription(nameText);
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // The corner radius comes from the dialog_corner_radius dimension and the last argument from
      // the search_image_min_width integer, both read from resources on each image bind.
      ImageBindingAdapter.loadRoundedImage(this.imageView, imageUrl, this.imageView.getResources().getDimension(R.dimen.dialog_corner_radius), false, this.imageView.getResources().getInteger(R.integer.search_image_min_width));
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
  }
}
