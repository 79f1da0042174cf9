/*
 * Inflates or wraps a layout rooted at a ScrollView and binds four of its descendants, the
 * ImageView diClose and the TextViews diOk, diText and diTitle, refusing to build a binding unless
 * all four are found.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView diClose;

  @NonNull
  public final TextView diOk;

  @NonNull
  public final TextView diText;

  @NonNull
  public final TextView diTitle;

  private DialogInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView diClose,
      @NonNull TextView diOk, @NonNull TextView diText, @NonNull TextView diTitle) {
    this.rootView = rootView;
    this.diClose = diClose;
    this.diOk = diOk;
    this.diText = diText;
    this.diTitle = diTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the same ScrollView that bind received.
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attaching is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order diClose, diOk, diText, diTitle, so if both diOk and diTitle are
    // missing the exception reports diOk.
    missingId: {
      id = R.id.diClose;
      ImageView diClose = ViewBindings.findChildViewById(rootView, id);
      if (diClose == null) {
        break missingId;
      }

      id = R.id.diOk;
      TextView diOk = ViewBindings.findChildViewById(rootView, id);
      if (diOk == null) {
        break missingId;
      }

      id = R.id.diText;
      TextView diText = ViewBindings.findChildViewById(rootView, id);
      if (diText == null) {
        break missingId;
      }

      id = R.id.diTitle;
      TextView diTitle = ViewBindings.findChildViewById(rootView, id);
      if (diTitle == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView, or this cast throws ClassCastException after the
      // child lookups pass.
      return new DialogInfoBinding((ScrollView) rootView, diClose, diOk, diText, diTitle);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
