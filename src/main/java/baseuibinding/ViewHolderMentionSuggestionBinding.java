/*
 * Holds the avatar, user-name and verified-mark views of a mention suggestion. setVariable stores
 * the values and the click callback, then marks the binding dirty. executeBindings loads the
 * avatar, sets the name, shows or hides the mark, and wires a row tap that calls the callback with
 * the name.
 */
package baseuibinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import app.model.DataBindingIds;
import com.cytario.tourmalet.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout/view_holder_mention_suggestion, one @-mention suggestion row
 * (MentionSuggestionViewHolderBindingModel): the avatar, the user name, the verified mark, and a tap
 * that hands the user name to onMentionSuggestionClick.
 */
public class ViewHolderMentionSuggestionBinding extends ViewDataBinding {

  public final ImageView avatar;
  public final TextView username;
  public final ImageView verified;

  private String mAvatar;
  private String mUsername;
  private Boolean mIsVerified;
  private Function1<String, Unit> mOnMentionSuggestionClick;
  private boolean dirty = true;

  public ViewHolderMentionSuggestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The views are found by id on the root rather than read from a mapped array.
    avatar = root.findViewById(R.id.mentionAvatar);
    username = root.findViewById(R.id.mentionUsername);
    verified = root.findViewById(R.id.mentionVerified);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == DataBindingIds.avatar) {
      mAvatar = (String) variable;
    } else if (variableId == DataBindingIds.username) {
      mUsername = (String) variable;
    } else if (variableId == DataBindingIds.isVerified) {
      mIsVerified = (Boolean) variable;
    } else if (variableId == DataBindingIds.onMentionSuggestionClick) {
      // The callback arrives as an untyped Object and is cast to a one-argument Kotlin function
      // taking the user name.
      @SuppressWarnings("unchecked")
      Function1<String, Unit> click = (Function1<String, Unit>) variable;
      mOnMentionSuggestionClick = click;
    } else {
      return false;
    }
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    ImageLoaderExtensionsKt.loadImage(avatar, mAvatar);
    username.setText(mUsername);
    // Boolean.TRUE.equals treats a flag that was never set as not verified, so the mark is hidden.
    verified.setVisibility(Boolean.TRUE.equals(mIsVerified) ? View.VISIBLE : View.GONE);
    // The handler and the name are copied into locals for the listener. A later setVariable then
    // changes what a tap sends only after the next executeBindings.
    final Function1<String, Unit> click = mOnMentionSuggestionClick;
    final String name = mUsername;
    // A null callback leaves the row without a tap listener. Otherwise a tap passes the bound
    // name, which may itself be null.
    getRoot().setOnClickListener(click == null ? null : v -> click.invoke(name));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
