/*
 * Typed access to a layout whose root is a ConstraintLayout holding an error TextView, an
 * AppCompatEditText and a title TextView. inflate creates the layout and passes it to bind. bind
 * looks up each child by id and throws if any is absent, so a returned object always has every
 * view field non-null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.R;

public final class UploadTextFieldBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView uploadErrorTextView;

  public final AppCompatEditText uploadFieldEditText;

  public final TextView uploaderTitleLabel;

  private UploadTextFieldBinding(ConstraintLayout rootView, TextView uploadErrorTextView,
      AppCompatEditText uploadFieldEditText, TextView uploaderTitleLabel) {
    this.rootView = rootView;
    this.uploadErrorTextView = uploadErrorTextView;
    this.uploadFieldEditText = uploadFieldEditText;
    this.uploaderTitleLabel = uploaderTitleLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UploadTextFieldBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. When a lookup returns null and breaks out of the block, id
      // still names the first missing view, and its resource name goes into the
      // NullPointerException message.
      id = R.id.upload_error_text_view;
      TextView uploadErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadErrorTextView == null) {
        break missingId;
      }

      id = R.id.upload_field_edit_text;
      AppCompatEditText uploadFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (uploadFieldEditText == null) {
        break missingId;
      }

      id = R.id.uploader_title_label;
      TextView uploaderTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploaderTitleLabel == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UploadTextFieldBinding((ConstraintLayout) rootView, uploadErrorTextView,
          uploadFieldEditText, uploaderTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UploadTextFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. When attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_upload_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
