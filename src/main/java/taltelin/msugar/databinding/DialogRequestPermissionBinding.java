/*
 * Gives typed access to the dialog_request_permission layout: a LinearLayout root plus four child
 * views found by id. Both inflate overloads funnel into bind, and bind can also be called on a
 * tree the caller inflated itself. bind resolves all four children before the private constructor
 * runs, so every public field is non-null on any instance that exists.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drpCancel;

  @NonNull
  public final ImageView drpIcon;

  @NonNull
  public final Button drpOk;

  @NonNull
  public final TextView drpText;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private DialogRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drpCancel, @NonNull ImageView drpIcon, @NonNull Button drpOk,
      @NonNull TextView drpText) {
    this.rootView = rootView;
    this.drpCancel = drpCancel;
    this.drpIcon = drpIcon;
    this.drpOk = drpOk;
    this.drpText = drpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. The parent only supplies layout params, and
    // attaching happens below, so the returned view stays the layout's own root that bind casts.
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // so only the first absent view in lookup order is reported.
    missingId: {
      id = R.id.drpCancel;
      TextView drpCancel = ViewBindings.findChildViewById(rootView, id);
      if (drpCancel == null) {
        break missingId;
      }

      id = R.id.drpIcon;
      ImageView drpIcon = ViewBindings.findChildViewById(rootView, id);
      if (drpIcon == null) {
        break missingId;
      }

      id = R.id.drpOk;
      Button drpOk = ViewBindings.findChildViewById(rootView, id);
      if (drpOk == null) {
        break missingId;
      }

      id = R.id.drpText;
      TextView drpText = ViewBindings.findChildViewById(rootView, id);
      if (drpText == null) {
        break missingId;
      }

      return new DialogRequestPermissionBinding((LinearLayout) rootView, drpCancel, drpIcon, drpOk,
          drpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
