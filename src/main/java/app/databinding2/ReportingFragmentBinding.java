/*
 * Declares the binding for a reporting screen: four bindable MutableLiveData<Boolean> inputs, one
 * for the enabled state and three for check states. It also holds final references to a label, a
 * preview image, an upload text field, three check boxes, a toolbar and a submit button. Callers
 * inflate it from fragment_reporting through the static methods and feed the LiveData through the
 * abstract setters, which a subclass implements. The one-argument inflate uses the default data
 * binding component and delegates to the deprecated overload that takes a component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.shared.UploadTextField;

public abstract class ReportingFragmentBinding extends ViewDataBinding {
  @Bindable
  protected MutableLiveData<Boolean> mEnabledState;

  @Bindable
  protected MutableLiveData<Boolean> mFirstChecked;

  @Bindable
  protected MutableLiveData<Boolean> mSecondChecked;

  @Bindable
  protected MutableLiveData<Boolean> mThirdChecked;

  @NonNull
  public final TextView attachedLabel;

  @NonNull
  public final ImageView contentPreview;

  @NonNull
  public final UploadTextField reportContent;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores the views in the order the subclass passes them; the three check boxes are separate
   * parameters of the same type, so swapping two would bind a check state to the wrong box.
   */
  protected ReportingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachedLabel, ImageView contentPreview, UploadTextField reportContent,
      CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, Toolbar toolbar,
      MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedLabel = attachedLabel;
    this.contentPreview = contentPreview;
    this.reportContent = reportContent;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }

  public abstract void setEnabledState(@Nullable MutableLiveData<Boolean> enabledState);

  public abstract void setFirstChecked(@Nullable MutableLiveData<Boolean> firstChecked);

  public abstract void setSecondChecked(@Nullable MutableLiveData<Boolean> secondChecked);

  public abstract void setThirdChecked(@Nullable MutableLiveData<Boolean> thirdChecked);

  @NonNull
  public static ReportingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ReportingFragmentBinding>inflateInternal(inflater, R.layout.fragment_reporting, null, false, component);
  }
}
