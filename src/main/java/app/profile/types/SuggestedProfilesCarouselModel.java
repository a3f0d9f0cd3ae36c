/*
 * Epoxy model that carries a title, a description, a list of suggested profile groups and two user
 * click callbacks into a SuggestedProfilesCarousel view. Each setter rejects null, records its
 * property in setFlags and calls onMutation. addTo then refuses a model missing any of the five.
 * Binding either pushes every property or, when the previous model is of this type, only those
 * that differ, and after binding the carousel builds its own models. equals and hashCode compare
 * the strings and the list by value, but the callbacks only by whether they are null.
 */
package app.profile.types;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.teide.authentication.domain.entity.User;
import com.cytario.tourmalet.socialfeature.ui.epoxy.model.SuggestedProfilesCarousel;

import kotlin.Unit;

import app.feed.model2.SuggestedProfileGroupModel;

import java.util.BitSet;
import java.util.List;

import app.ui.models.LayoutIds;

import kotlin.jvm.functions.Function1;

/**
 * Model for {@link SuggestedProfilesCarousel}.
 */
public class SuggestedProfilesCarouselModel extends EpoxyModel<SuggestedProfilesCarousel> implements GeneratedModel<SuggestedProfilesCarousel> {
  /**
   * One bit per required property: 0 carouselTitle, 1 carouselDescription, 2 suggestedProfiles, 3
   * profileClick, 4 followClick. A bit is set only by its setter and is read only in addTo.
   */
  private final BitSet setFlags = new BitSet(5);

  /**
   * Called from onVisibilityChanged before the superclass; when null that step is skipped. Only
   * its null-ness takes part in equals and hashCode.
   */
  private OnModelVisibilityChangedListener<SuggestedProfilesCarouselModel, SuggestedProfilesCarousel> onModelBoundListener;

  private String carouselTitle;

  private String carouselDescription;

  private List<SuggestedProfileGroupModel> suggestedProfiles;

  private Function1<? super User, Unit> profileClick;

  private Function1<? super User, Unit> followClick;

  /**
   * Pushes every property to the view unconditionally. bind(object, previousModel) falls back to this when the previous
   * model is of another type.
   */
  @Override
  public void bind(SuggestedProfilesCarousel object) {
    super.bind(object);
    object.setCarouselTitle(carouselTitle);
    object.setSuggestedProfiles(suggestedProfiles);
    object.setCarouselDescription(carouselDescription);
    object.setProfileClickListener(profileClick);
    object.setFollowClickListener(followClick);
  }

  @Override
  public void bind(SuggestedProfilesCarousel object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SuggestedProfilesCarouselModel)) {
      bind(object);
      return;
    }
    SuggestedProfilesCarouselModel that = (SuggestedProfilesCarouselModel) previousModel;
    // This calls super.bind, not this.bind, so the full push is skipped and only the compared setters
    // below run.
    super.bind(object);
    // Null-safe equality check: a title unchanged at "A" is not pushed again, while "A" to "B" or
    // null to "B" is.
    if ((carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null)) {
      object.setCarouselTitle(carouselTitle);
    }
    // The list is compared with List.equals, so a new list holding equal elements in the same
    // order counts as unchanged and is not pushed.
    if ((suggestedProfiles != null ? !suggestedProfiles.equals(that.suggestedProfiles) : that.suggestedProfiles != null)) {
      object.setSuggestedProfiles(suggestedProfiles);
    }
    if ((carouselDescription != null ? !carouselDescription.equals(that.carouselDescription) : that.carouselDescription != null)) {
      object.setCarouselDescription(carouselDescription);
    }
    // Callbacks are compared only by null-ness, so replacing one non-null function with another
    // leaves the view holding the one it already had.
    if ((profileClick == null) != (that.profileClick == null)) {
      object.setProfileClickListener(profileClick);
    }
    if ((followClick == null) != (that.followClick == null)) {
      object.setFollowClickListener(followClick);
    }
  }

  /**
   * Sets the carouselDescription property
   */
  public SuggestedProfilesCarouselModel setCarouselDescription(String carouselDescription) {
    // A null value throws IllegalArgumentException before any flag or field changes, so a rejected
    // call leaves the model as it was.
    if (carouselDescription == null) {
      throw new IllegalArgumentException("carouselDescription cannot be null");
    }
    // Bit 1 marks carouselDescription as set for addTo. onMutation runs before the field is
    // written, so Epoxy can reject a change to a model already added to a controller while the old
    // value is still in place.
    setFlags.set(1);
    onMutation();
    this.carouselDescription = carouselDescription;
    return this;
  }

  /**
   * Sets the carouselTitle property
   */
  public SuggestedProfilesCarouselModel setCarouselTitle(String carouselTitle) {
    if (carouselTitle == null) {
      throw new IllegalArgumentException("carouselTitle cannot be null");
    }
    // Bit 0, the first flag addTo checks.
    setFlags.set(0);
    onMutation();
    this.carouselTitle = carouselTitle;
    return this;
  }

  /**
   * Sets the followClick property
   */
  public SuggestedProfilesCarouselModel setFollowClick(Function1<? super User, Unit> followClick) {
    if (followClick == null) {
      throw new IllegalArgumentException("followClick cannot be null");
    }
    // Bit 4, the last flag addTo checks.
    setFlags.set(4);
    onMutation();
    this.followClick = followClick;
    return this;
  }

  @Override
  public void handlePostBind(SuggestedProfilesCarousel object, int position) {
    // After the validateStateHasNotChangedSinceAdded check, the carousel rebuilds its own models from the properties already pushed
    // to it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.buildModels();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SuggestedProfilesCarousel object, int position) {
    // Fails with this message if the model's state differs from what it was when added to the
    // controller, before any property reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SuggestedProfilesCarouselModel id(long id) {
    // Returns this typed as the subclass so id(...) can sit inside a setter chain.
    super.id(id);
    return this;
  }

  public SuggestedProfilesCarouselModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, SuggestedProfilesCarousel object) {
    if (onModelBoundListener != null) {
      // The listener is told first, then the superclass.
      onModelBoundListener.onVisibilityChanged(this, object, x, y, width, height);
    }
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, SuggestedProfilesCarousel object) {
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * Sets the profileClick property
   */
  public SuggestedProfilesCarouselModel setProfileClick(Function1<? super User, Unit> profileClick) {
    if (profileClick == null) {
      throw new IllegalArgumentException("profileClick cannot be null");
    }
    // Bit 3 marks profileClick as set.
    setFlags.set(3);
    onMutation();
    this.profileClick = profileClick;
    return this;
  }

  /**
   * Sets the suggestedProfiles property
   */
  public SuggestedProfilesCarouselModel setSuggestedProfiles(List<SuggestedProfileGroupModel> suggestedProfiles) {
    if (suggestedProfiles == null) {
      throw new IllegalArgumentException("suggestedProfiles cannot be null");
    }
    // Bit 2 marks the list as set; the list is stored as given, not copied.
    setFlags.set(2);
    onMutation();
    this.suggestedProfiles = suggestedProfiles;
    return this;
  }

  @Override
  public void unbind(SuggestedProfilesCarousel object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The required-property checks run only after super.addTo and addWithDebugValidation, so a
    // model missing a property throws IllegalStateException after it has been handed to the
    // controller. Example: a model with title and list set but no description passes the first two
    // checks and fails the third with "A value is required for carouselDescription".
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for carouselTitle");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for suggestedProfiles");
    }
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for carouselDescription");
    }
    if (!setFlags.get(3)) {
      throw new IllegalStateException("A value is required for profileClick");
    }
    if (!setFlags.get(4)) {
      throw new IllegalStateException("A value is required for followClick");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.suggestedProfilesCarousel;
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns the first argument unchanged; Epoxy passes the total span count there, so the
    // carousel fills a whole row of a grid.
    return width;
  }

  @Override
  public boolean shouldSaveViewState() {
    // true asks Epoxy to save and restore this view's state when the view is recycled.
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SuggestedProfilesCarouselModel)) return false;
    if (!super.equals(o)) return false;
    SuggestedProfilesCarouselModel that = (SuggestedProfilesCarouselModel) o;
    // Matches hashCode: listeners and callbacks count only by null-ness, the strings and the list
    // by value.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null)) {
      return false;
    }
    if ((carouselDescription != null ? !carouselDescription.equals(that.carouselDescription) : that.carouselDescription != null)) {
      return false;
    }
    if ((suggestedProfiles != null ? !suggestedProfiles.equals(that.suggestedProfiles) : that.suggestedProfiles != null)) {
      return false;
    }
    if ((profileClick == null) != (that.profileClick == null)) {
      return false;
    }
    if ((followClick == null) != (that.followClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each constant 0 step only multiplies the running value by 31 and adds nothing.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Contributes 1 or 0, so models that equals treats as equal, comparing this field only by
    // null-ness, also hash equal.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (carouselDescription != null ? carouselDescription.hashCode() : 0);
    result = 31 * result + (suggestedProfiles != null ? suggestedProfiles.hashCode() : 0);
    result = 31 * result + (profileClick != null ? 1 : 0);
    result = 31 * result + (followClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the two strings and the list are printed; the callbacks are left out.
    return "SuggestedProfilesCarouselModel_{carouselTitle_String=" + carouselTitle
        + ", carouselDescription_String=" + carouselDescription
        + ", suggestedProfiles_List=" + suggestedProfiles
        + "}"
        + super.toString();
  }
}
