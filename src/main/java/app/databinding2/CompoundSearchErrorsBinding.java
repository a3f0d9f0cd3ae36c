/*
 * Binds the search error layout, a LinearLayoutCompat holding an error image and three text views
 * for the message, request id and status code. inflate creates the layout unattached, optionally
 * adds it to the parent and calls bind. bind finds each child by id in a fixed order and throws
 * naming the first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cytario.tourmalet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompoundSearchErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView errorImageImg;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorRequestIdTv;

  @NonNull
  public final TextView errorStatusCodeTv;

  /**
   * Parameter names differ from the public fields: errorImage fills errorImageImg, requestId fills
   * errorRequestIdTv and statusCode fills errorStatusCodeTv.
   */
  private CompoundSearchErrorsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorMessage, @NonNull TextView requestId,
      @NonNull TextView statusCode) {
    this.rootView = rootView;
    this.errorImageImg = errorImage;
    this.errorMessage = errorMessage;
    this.errorRequestIdTv = requestId;
    this.errorStatusCodeTv = statusCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CompoundSearchErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching; when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.compound_search_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompoundSearchErrorsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path; id is updated before each
    // lookup so the thrown message names the view that was missing.
    missingId: {
      id = R.id.error_image_img;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.error_image_img);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message_tv;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_message_tv);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_request_id_tv;
      TextView requestId = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_request_id_tv);
      if (requestId == null) {
        break missingId;
      }

      id = R.id.error_status_code_tv;
      TextView statusCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_status_code_tv);
      if (statusCode == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat and throws ClassCastException otherwise.
      return new CompoundSearchErrorsBinding((LinearLayoutCompat) rootView, errorImage, errorMessage,
          requestId, statusCode);
    }
    // getResourceName turns the failed numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
