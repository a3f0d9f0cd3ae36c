/*
 * Binds a MediaItem2 and one click callback to two images inside a ConstraintLayout. Setters store
 * the value, set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views those bits cover. Both images get
 * ClickCallback listeners, whose onClick forwards the current model to the current callback.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

import media.MediaItem2;

import kotlin.jvm.functions.Function1;

import app.epoxy2.BindingIds;

import app.country.ImageLoaderExtensionsKt;

import callback.ClickCallback;

import visibility.VisibilityBinder;

public class ClickableCardBinding extends TwoImageBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts bindingInfo;

  private static final SparseIntArray sparseIds;

  // views
  private final ConstraintLayout cardLayout;
  // listeners
  private final View.OnClickListener followListener;
  private final View.OnClickListener profileListener;

  /**
   * Bits: 0x1 clickListener, 0x2 model, 0x4 full rebind set by invalidateAll. The initial -1 has
   * every bit set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long dirtyFlags = -1L;

  static {
    bindingInfo = null;
    sparseIds = null;
  }

  public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
    // Three views are mapped: index 0 the card layout, 1 imageStart, 2 imageEnd.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingInfo, sparseIds));
  }

  private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.imageEnd.setTag(null);
    this.imageStart.setTag(null);
    this.cardLayout = (ConstraintLayout) bindings[0];
    this.cardLayout.setTag(null);
    this.setRootTag(root);
    // listeners
    this.followListener = new ClickCallback(this, 2);
    this.profileListener = new ClickCallback(this, 1);
    // Sets the full-rebind bit, so the first pass both wires the click listeners and binds the
    // model.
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
    if (BindingIds.onMediaClicked == variableId) {
      // A value that is not a Function1 throws ClassCastException here; an unknown id leaves
      // variableSet false.
      setClickListener((Function1<MediaItem2, Unit>) variable);
    }
    else if (BindingIds.mediaValue == variableId) {
      setModel((MediaItem2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(MediaItem2 model) {
    this.model = model;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.mediaValue);
    super.requestRebind();
  }

  public void setClickListener(Function1<MediaItem2, Unit> clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.onMediaClicked);
    // Only bit 0x1 is set, and executeBindings never tests it, so a new callback changes no view;
    // onClick reads the field at click time instead.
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
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit again and gets its own rebind rather than being lost.
        this.dirtyFlags = 0;
    }
    MediaItem2 model = this.model;
    boolean modelIsFollowingModelViewIsVisibleCommonB = false;
    String modelProfilePicUrlModelFullNameModelProfilePicUrl = null;
    String modelFullNameString = null;

    // 0x6 matches a model change or a full rebind. With a null model the three locals stay false
    // and null, so imageStart gets a null description and URI, and setVisible gets false for
    // imageEnd.
    if ((dirtyFlags & 0x6L) != 0) {
        if (model != null) {
            modelIsFollowingModelViewIsVisibleCommonB = model.isVideo();
            modelFullNameString = model.getName();
            modelProfilePicUrlModelFullNameModelProfilePicUrl = model.getUri();
        }

        if((dirtyFlags & 0x6L) != 0) {
            // content descriptions need API level 4
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageStart.setContentDescription(modelFullNameString);
            }
            ImageLoaderExtensionsKt.loadImage(this.imageStart, modelProfilePicUrlModelFullNameModelProfilePicUrl);
            VisibilityBinder.setVisible(this.imageEnd, modelIsFollowingModelViewIsVisibleCommonB);
        }
    }
    // Listener wiring runs only on the full-rebind bit: once after construction and again after
    // each invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        this.imageStart.setOnClickListener(profileListener);
        this.imageEnd.setOnClickListener(followListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    MediaItem2 model = this.model;
    Function1<MediaItem2, Unit> clickListener = this.clickListener;
    // With no callback set, clicks on either image do nothing.
    boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {
        // Any sourceId other than 1 or 2 matches no case and is ignored.
        switch(sourceId) {
            case 2: {
                clickListener.invoke(model);
                break;
            }
            case 1: {
                clickListener.invoke(model);
                break;
            }
        }
    }
  }
}
