/*
 * View binding for a TextInputLayout and its TextInputEditText. bind looks both up under a given
 * root and fails with the resource name of the first one missing. inflate inflates the layout into
 * a parent and binds that parent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.epoxy2.LayoutIds;
import app.epoxy2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {
  public final TextInputEditText input;

  public final TextInputLayout layout;

  private final View root;

  private TextInputBinding(View root, TextInputEditText input, TextInputLayout layout) {
    this.root = root;
    this.input = input;
    this.layout = layout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TextInputBinding bind(View root) {
    int id;
    // Each lookup sets id before searching, so breaking out of the labeled block leaves id at the
    // missing view; input is checked before layout.
    missingId: {
      id = ViewIds.textInput;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout;
      TextInputLayout layout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      return new TextInputBinding(root, input, layout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the views are found under parent,
    // which becomes this binding's root. That is why a null parent is rejected first.
    inflater.inflate(LayoutIds.textInput, parent);
    return TextInputBinding.bind(parent);
  }
}
