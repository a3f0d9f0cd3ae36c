/*
 * Binds four LiveData values onto a panel with a header, a footer, tabs, a pager and a progress
 * bar. Each setter registers its LiveData in its own observable slot (name 0, title 1, loading 2,
 * summary 3) and sets the matching dirty bit 1, 2, 4 or 8, while invalidateAll sets 16.
 * onFieldChange routes a value change from a slot to a handler that sets the same bit.
 * executeBindings takes and clears the bits, derives texts and visibilities using masks that pair
 * each source bit with 16, and writes only the views whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityBinder;
import ui.BindingVariables;
import ui.StringIds;

public class SummaryPanelBinding extends BaseTabsPagerBinding  {

  // views

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1L;

  public SummaryPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Nine slots and no id map, so the root and all eight bound views are found by their layout
    // tags.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIdMap));
  }

  private SummaryPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots match the four LiveData setters. Slots 1 to 8 are cast in the
    // superclass parameter order.
    super(bindingComponent, root, 4
        , (LinearLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[1], (TabLayout) bindings[7], (ViewPager2) bindings[8]);

    // views
    this.header.setTag(null);
    this.title.setTag(null);
    this.footer.setTag(null);
    this.subtitle.setTag(null);
    this.status.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.tabLayout.setTag(null);
    this.viewPager.setTag(null);

    // tag
    setRootTag(root);

    // invalidate all
    invalidateAll();
  }

  @SuppressWarnings("deprecation")
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
      return onChangeName((LiveData<String>) object, fieldId);
      case 1:
      return onChangeTitle((LiveData<String>) object, fieldId);
      case 2:
      return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 3:
      return onChangeSummary((  LiveData<String>) object, fieldId);
    }
    return false;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean idSupported = true;
    if (BindingVariables.name == variableId) {
      setName((  LiveData<String>) value);
    }
    else if (BindingVariables.title == variableId) {
      setTitle((  LiveData<String>) value);
    }
    else if (BindingVariables.loading == variableId) {
      setLoading((  LiveData<Boolean>) value);
    }
    else if (BindingVariables.summary == variableId) {
      setSummary((  LiveData<String>) value);
    }
    else {
      idSupported = false;
    }
    return idSupported;
  }

  /**
   * The title goes into the inherited statusData field, which executeBindings reads as locTitle.
   */
  public void setTitle(@Nullable  LiveData<String> title) {
    updateLiveDataRegistration(1, title);
    this.statusData = title;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }

  /**
   * Loading is stored in enabledData and owns slot 2 and bit 4.
   */
  public void setLoading(@Nullable  LiveData<Boolean> loading) {
    updateLiveDataRegistration(2, loading);
    this.enabledData = loading;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(BindingVariables.loading);
    super.requestRebind();
  }

  /**
   * The name is stored in titleData. It drives both the subtitle text and the footer decision.
   */
  public void setName(@Nullable  LiveData<String> name) {
    updateLiveDataRegistration(0, name);
    this.titleData = name;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(BindingVariables.name);
    super.requestRebind();
  }

  public void setSummary(@Nullable  LiveData<String> summary) {
    updateLiveDataRegistration(3, summary);
    this.subtitleData = summary;
    synchronized (this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(BindingVariables.summary);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    LiveData<String> locName;
    LiveData<String> locTitle;
    LiveData<Boolean> locLoading;
    LiveData<String> locSummary;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    locName = titleData;
    locTitle = statusData;
    locLoading = enabledData;
    locSummary = subtitleData;
    // Starts as true, so a present name keeps the footer value true. Only the no-name path below
    // can change it.
    boolean showFooter = true;

    // 0x19 is the name bit, the summary bit and the invalidate-all bit, because the footer
    // decision depends on both values.
    long nameFlags = flags & 0x19L;
    String name;
    boolean haveName;
    if (nameFlags != 0) {
      name = locName != null ? locName.getValue() : null;
      // haveName is false only for a non-null empty string. A null name counts as present, so null
      // leads to 0x40 and a footer value of true.
      haveName = !(name != null ? name.isEmpty() : false);
      if (nameFlags != 0) {
        // 0x40 marks a present name, 0x20 requests the summary check below
        if (haveName) {
          flags |= 0x40L;
        } else {
          flags |= 0x20L;
        }
      }
    } else {
      name = null;
      haveName = false;
    }

    long titleFlags = flags & 0x12L;
    String titleString;
    boolean haveTitle;
    boolean titleEmpty;
    if (titleFlags != 0) {
      String title = locTitle != null ? locTitle.getValue() : null;
      // titleEmpty is true only for a non-null empty title. It is passed to the tabs and the
      // pager, and its negation is passed to the header.
      titleEmpty = title != null ? title.isEmpty() : false;
      // The formatted string is built even when the title is null, with null passed as the format
      // argument.
      titleString = this.title.getResources().getString(StringIds.summaryFormat, title);
      haveTitle = !titleEmpty;
    } else {
      titleString = null;
      haveTitle = false;
      titleEmpty = false;
    }

    long loadingFlags = 0x14L & flags;
    boolean loading = loadingFlags != 0
        && ViewDataBinding.safeUnbox(locLoading != null ? locLoading.getValue() : null);

    long summaryFlags = 0x18L & flags;
    String summary;
    if (summaryFlags != 0 && locSummary != null) {
      summary = locSummary.getValue();
    } else {
      summary = null;
    }
    boolean haveSummary;
    // Runs only when the name was empty (0x20). It reads the summary again because a name-only
    // change (flags 0x1) skips the read above. Example: name "" with summary "x" gives haveSummary
    // true, and summary "" gives false.
    if ((0x20L & flags) != 0) {
      if (locSummary != null) {
        summary = locSummary.getValue();
      }
      haveSummary = !(summary != null ? summary.isEmpty() : false);
    } else {
      haveSummary = false;
    }

    // Uses the same mask as nameFlags. With a name the footer value stays true, otherwise it
    // follows haveSummary. So name "" with summary "" passes false to the footer, while a null
    // name passes true whatever the summary.
    long footerFlags = flags & 0x19L;
    if (footerFlags != 0) {
      if (!haveName) {
        showFooter = haveSummary;
      }
    } else {
      showFooter = false;
    }

    if (titleFlags != 0) {
      VisibilityBinder.setVisibility(this.header, haveTitle);
      TextViewBindingAdapter.setText(this.title, titleString);
      VisibilityBinder.setVisibility(this.tabLayout, titleEmpty);
      VisibilityBinder.setVisibility(this.viewPager, titleEmpty);
    }
    if (footerFlags != 0) {
      VisibilityBinder.setVisibility(this.footer, showFooter);
    }
    // The subtitle text follows only the name bit and invalidate-all. A summary-only change
    // recomputes haveName but leaves the subtitle as it was.
    if ((flags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, name);
    }
    if (summaryFlags != 0) {
      TextViewBindingAdapter.setText(this.status, summary);
    }
    if (loadingFlags != 0) {
      VisibilityBinder.setVisibility(this.progressBar, loading);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 16 (0x10) is in every mask in executeBindings, so the first pass writes all views.
      this.dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0);
    }
  }

  private boolean onChangeName(  LiveData<String> LiveData, int fieldId) {
    // All four handlers react only to whole-value notifications (BindingVariables.all) and return
    // false for other field ids, which causes no rebind.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(  LiveData<String> LiveData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        this.dirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(  LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        this.dirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSummary(  LiveData<String> LiveData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        this.dirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

}
