/*
 * Describes one folder row for an Epoxy list. Chained setters store an image string, a name, a
 * count and a click listener, and the model is then added to a controller. On binding, those
 * values are written into the matching data-binding variables of the library_folder_item layout.
 * Setters call onMutation before writing, and the pre- and post-bind hooks check that the state
 * recorded at add time still holds. equals, hashCode and the diff bind compare strings by value
 * but listeners only by whether they are null.
 */
package app.epoxy2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class LibraryFolderItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LibraryFolderItemModelBuilder {
  private OnModelVisibilityChangedListener<LibraryFolderItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private String image;

  private String folderName;

  private String folderCount;

  private View.OnClickListener openFolder;

  /**
   * Writes all four variables in order. setVariable returns false when the layout has no variable
   * with that id, so the first missing one throws and the rest stay unset. Nulls are passed
   * through unchanged.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BindingIds.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BindingIds.folderName, folderName)) {
      throw new IllegalStateException("The attribute folderName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BindingIds.folderCount, folderCount)) {
      throw new IllegalStateException("The attribute folderCount was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BindingIds.openFolder, openFolder)) {
      throw new IllegalStateException("The attribute openFolder was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebinds only what changed since the previous model; a previous model of another type gets the
   * full bind instead. A string counts as changed when exactly one side is null or both differ by
   * equals, so folderCount going from "3" to "4" rewrites only that variable. Results of
   * setVariable are not checked here.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof LibraryFolderItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    LibraryFolderItemBindingModel that = (LibraryFolderItemBindingModel) previousModel;
    if ((image == null) != (that.image == null)) {
      dataBinding.setVariable(BindingIds.image, image);
    } else if (image != null && !image.equals(that.image)) {
      dataBinding.setVariable(BindingIds.image, image);
    }
    if ((folderName == null) != (that.folderName == null)) {
      dataBinding.setVariable(BindingIds.folderName, folderName);
    } else if (folderName != null && !folderName.equals(that.folderName)) {
      dataBinding.setVariable(BindingIds.folderName, folderName);
    }
    if ((folderCount == null) != (that.folderCount == null)) {
      dataBinding.setVariable(BindingIds.folderCount, folderCount);
    } else if (folderCount != null && !folderCount.equals(that.folderCount)) {
      dataBinding.setVariable(BindingIds.folderCount, folderCount);
    }
    // Swapping one non-null listener for another is not rebound, which matches equals.
    if ((openFolder == null) != (that.openFolder == null)) {
      dataBinding.setVariable(BindingIds.openFolder, openFolder);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Catches changes made to the model while it was being bound.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails with the given message if the state changed between adding the model and binding it.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Adds the model to the controller, then lets the base class record the state that the bind
   * hooks check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LibraryFolderItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation precedes the write so the base class sees the change. Every setter here follows
   * this pattern and returns this for chaining.
   */
  @Override
  public LibraryFolderItemBindingModel setFolderCount(String folderCount) {
    onMutation();
    this.folderCount = folderCount;
    return this;
  }

  @Override
  public LibraryFolderItemBindingModel setFolderName(String folderName) {
    onMutation();
    this.folderName = folderName;
    return this;
  }

  /**
   * Named as a setter, but it delegates to the base id(CharSequence), which derives the model id
   * from the text.
   */
  @Override
  public LibraryFolderItemBindingModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public LibraryFolderItemBindingModel setImage(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  /**
   * Notifies the bound listener first, when one is set, with this model and the visible bounds,
   * then the base class.
   */
  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (boundListener != null) {
      boundListener.onVisibilityChanged(this, holder, x, y, width, height);
    }
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.library_folder_item;
  }

  @Override
  public void onVisibilityStateChanged(int visibility, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibility, holder);
  }

  @Override
  public LibraryFolderItemBindingModel openFolder(View.OnClickListener openFolder) {
    onMutation();
    this.openFolder = openFolder;
    return this;
  }

  /**
   * Base fields must match and strings must be equal or both null, but listeners only need the
   * same null-ness. So models that differ only in which click listener they hold are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LibraryFolderItemBindingModel)) return false;
    if (!super.equals(o)) return false;
    LibraryFolderItemBindingModel that = (LibraryFolderItemBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (folderName != null ? !folderName.equals(that.folderName) : that.folderName != null) {
      return false;
    }
    if (folderCount != null ? !folderCount.equals(that.folderCount) : that.folderCount != null) {
      return false;
    }
    if ((openFolder == null) != (that.openFolder == null)) {
      return false;
    }
    return true;
  }

  /**
   * Kept consistent with equals: listeners add 1 when set and 0 otherwise. With every field null,
   * the result is super.hashCode() times 31^8, one factor per step, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (folderName != null ? folderName.hashCode() : 0);
    result = 31 * result + (folderCount != null ? folderCount.hashCode() : 0);
    result = 31 * result + (openFolder != null ? 1 : 0);
    return result;
  }

  /**
   * Lists this model's own fields first, then appends the base class text after the closing brace.
   */
  @Override
  public String toString() {
    return "LibraryFolderItemBindingModel_{"
        + "image=" + image
        + ", folderName=" + folderName
        + ", folderCount=" + folderCount
        + ", openFolder=" + openFolder
        + "}"
        + super.toString();
  }
}
