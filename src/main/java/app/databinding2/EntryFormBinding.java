/*
 * Abstract data-binding base for an entry form screen, holding ten views (toolbar, scroll
 * container, caption, input field, two titles, media list, photo picker and submit button) and
 * four protected variables. Three variables are LiveData, which lets a concrete subclass observe
 * them and rebind when they emit; inputValue is mutable so edits in the input field can be written
 * back, while label is a plain string.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EntryFormBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView attachmentTitle;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final androidx.core.widget.NestedScrollView contentContainer;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final FloatingActionButton photoPicker;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  protected LiveData<Boolean> buttonEnabled;

  protected LiveData<Boolean> highlighted;

  protected androidx.lifecycle.MutableLiveData<String> inputValue;

  protected String label;

  /**
   * Views arrive in this parameter order, not the field order, so a subclass must pass them
   * exactly in this sequence.
   */
  protected EntryFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachmentTitle, androidx.core.widget.NestedScrollView contentContainer,
      androidx.appcompat.widget.LinearLayoutCompat rootLayout, TextView captionText,
      EditText inputField, TextView inputTitle, RecyclerView mediaList,
      FloatingActionButton photoPicker, MaterialButton submitButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentTitle = attachmentTitle;
    this.contentContainer = contentContainer;
    this.rootLayout = rootLayout;
    this.captionText = captionText;
    this.inputField = inputField;
    this.inputTitle = inputTitle;
    this.mediaList = mediaList;
    this.photoPicker = photoPicker;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
