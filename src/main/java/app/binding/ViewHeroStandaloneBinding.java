/*
 * Data binding whose only dynamic part is the favourite state. The static block builds the
 * id-to-slot table, and the constructor maps the tree into 20 slots and hands slots 1 to 19 to
 * RaceActionsBinding. setListData registers the StateFlow so that each emission marks the binding
 * dirty. executeBindings then reads the flow's current value and updates confirmButton's drawable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.cytario.tourmalet.R;
import com.cytario.tourmalet.watchfeature.luna.ui.widget.RaceActionButtonView;

import app.state5.HeroStandaloneState;
import kotlinx.coroutines.flow.StateFlow;
import views.ViewExtensionsKt;

/**
 * Binding for the hero standalone layout (view_hero_standalone), which the watch feature's binder
 * mapper builds for RaceActionsBinding.inflate. Slot 0 is the root; slots 1 to 19 hold the bound
 * views in RaceActionsBinding's parameter order. listData is observed (local field 0, with the
 * lifecycle owner set on the binding): each state binds the My list button's favourite drawable.
 */
public class ViewHeroStandaloneBinding extends RaceActionsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot index in the array that mapBindings fills.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    // The order here matters: ids[i] goes to slot i + 1, so confirmButton is slot 1 and
    // footerCompose is slot 19, matching the casts in the private constructor. Reordering one list
    // without the other casts the wrong view or throws ClassCastException.
    int[] ids = {R.id.confirmButton, R.id.topBarrier, R.id.titleText, R.id.startGuideline,
        R.id.endGuideline, R.id.composeView, R.id.bottomBarrier, R.id.secondaryButton,
        R.id.actionButtonView, R.id.cancelButton, R.id.contentGroup, R.id.dividerView,
        R.id.subtitleText, R.id.footnoteText, R.id.tertiaryButton, R.id.statusText,
        R.id.captionText, R.id.progressBar, R.id.footerCompose};
    for (int i = 0; i < ids.length; i++) {
      viewIds.put(ids[i], i + 1);
    }
  }

  public ViewHeroStandaloneBinding(DataBindingComponent bindingComponent, View root) {
    // The 20 slots are the root plus the 19 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20,
        includes, viewIds));
  }

  private ViewHeroStandaloneBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    // A localFieldCount of 1 reserves the single observable slot that listData uses.
    super(bindingComponent, root, 1,
        (Button) bindings[1], (Barrier) bindings[2], (TextView) bindings[3],
        (Guideline) bindings[4], (Guideline) bindings[5], (ComposeView) bindings[6],
        (Barrier) bindings[7], (Button) bindings[8], (RaceActionButtonView) bindings[9],
        (Button) bindings[10], (Group) bindings[11], (View) bindings[12],
        (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14],
        (Button) bindings[15], (TextView) bindings[16], (TextView) bindings[17],
        (ProgressBar) bindings[18], (ComposeView) bindings[19]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setListData(StateFlow<HeroStandaloneState> listData) {
    // Registers the flow as local field 0, so its emissions reach onFieldChange; this happens
    // before the field is stored.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, listData);
    this.listData = listData;
    synchronized(this) {
      // listData, invalidateAll and field changes all share bit 0x1, so any of them triggers the
      // same drawable update.
      dirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // Only local field 0 with fieldId 0 counts. Returning true lets the base class schedule the
    // rebind.
    if (localFieldId != 0 || fieldId != 0) return false;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    // No id is handled here, so listData has to be set through setListData.
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change that arrives during the pass sets
      // the bit again for the next pass.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    StateFlow<HeroStandaloneState> state = listData;
    if ((flags & 1L) != 0 && state != null) {
      // With a null listData the drawable is left as it was. Otherwise the flow's current value is
      // read, not the value that caused the change.
      ViewExtensionsKt.setFavouriteDrawable(confirmButton, state.getValue().isFavourite());
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }
}
