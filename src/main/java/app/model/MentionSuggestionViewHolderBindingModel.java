package app.model;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

public class MentionSuggestionViewHolderBindingModel extends l_2 implements e0_2<l_2.a_2>, MentionSuggestionModel {
  private w0_2<MentionSuggestionViewHolderBindingModel, l_2.a_2> callback;
  private String avatar;
  private String username;
  private Boolean isVerified;
  private qo0.l_2<String, fo0.e0_2> onMentionSuggestionClick;

  @Override
  protected void Q1(ViewDataBinding viewBinding) {
    // Any false result from viewBinding.Q throws, so binding stops at the first of the four
    // attributes that fails.
    if (!viewBinding.Q(DataBindingIds.avatar, avatar)) {
      throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.Q(DataBindingIds.username, username)) {
      throw new IllegalStateException("The attribute username was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.Q(DataBindingIds.isVerified, isVerified)) {
      throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.Q(DataBindingIds.onMentionSuggestionClick, onMentionSuggestionClick)) {
      throw new IllegalStateException("The attribute onMentionSuggestionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void R1(ViewDataBinding viewBinding, w_2 previousModel) {
    // A previous model of another type cannot be diffed, so all four attributes are bound afresh.
    if (!(previousModel instanceof MentionSuggestionViewHolderBindingModel)) {
      Q1(viewBinding);
      return;
    }
    MentionSuggestionViewHolderBindingModel that = (MentionSuggestionViewHolderBindingModel) previousModel;
    // Only changed values are pushed; the check is null-safe, so null to null counts as unchanged.
    if ((avatar != null) ? !avatar.equals(that.avatar) : that.avatar != null) {
      viewBinding.Q(DataBindingIds.avatar, avatar);
    }
    if ((username != null) ? !username.equals(that.username) : that.username != null) {
      viewBinding.Q(DataBindingIds.username, username);
    }
    if ((isVerified != null) ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      viewBinding.Q(DataBindingIds.isVerified, isVerified);
    }
    // The click handler is compared only by presence, so replacing one non-null handler with
    // another does not rebind it.
    if ((onMentionSuggestionClick == null) != (that.onMentionSuggestionClick == null)) {
      viewBinding.Q(DataBindingIds.onMentionSuggestionClick, onMentionSuggestionClick);
    }
  }

  @Override
  public void M0(a0_2 modelCollector, l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void y(l_2.a_2 object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void W0(r_2 view) {
    super.W0(view);
    X0(view);
  }

  @Override
  public MentionSuggestionViewHolderBindingModel avatar(String avatar) {
    // Each setter calls r1() before writing its field and returns this for chaining.
    r1();

    this.avatar = avatar;
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel id(CharSequence idKey) {
    super.k1(idKey);
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel isVerified(Boolean isVerified) {
    r1();

    this.isVerified = isVerified;
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel onMentionSuggestionClick(
      qo0.l_2<String, fo0.e0_2> onMentionSuggestionClick) {
    r1();

    this.onMentionSuggestionClick = onMentionSuggestionClick;
    return this;
  }

  @Override
  public void u1(float percentX, float percentY, int x, int y, l_2.a_2 holder) {
    if (callback != null)  {
      callback.a(this, holder, percentX, percentY, x, y);
    }
    super.u1(percentX, percentY, x, y, holder);
  }

  @Override
  public void v1(int position, l_2.a_2 holder) {
    super.v1(position, holder);
  }

  @Override
  protected int c1() {
    return LayoutIds.mentionLayout;
  }

  @Override
  public void A1(l_2.a_2 holder) {
    super.A1(holder);
  }

  @Override
  public MentionSuggestionViewHolderBindingModel username(String username) {
    r1();

    this.username = username;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MentionSuggestionViewHolderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MentionSuggestionViewHolderBindingModel that = (MentionSuggestionViewHolderBindingModel) o;
    // Callback and click handler are compared only by presence, matching hashCode, which adds 1 or
    // 0 for them.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if ((avatar != null) ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if ((username != null) ? !username.equals(that.username) : that.username != null) {
      return false;
    }
    if ((isVerified != null) ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      return false;
    }
    if ((onMentionSuggestionClick == null) != (that.onMentionSuggestionClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (onMentionSuggestionClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callback and click handler are left out of the text.
    return "ViewHolderMentionSuggestionBindingModel_{"
        + "avatar=" + avatar
        + ", username=" + username
        + ", isVerified=" + isVerified
        + "}"
        + super.toString();
  }
}
