/*
 * Inflates the dialog_porc layout and keeps typed references to its ScrollView root and eight
 * child views. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. If every child is found, bind builds the binding; otherwise it throws and names the first
 * id it could not find. Callers read the public final fields and use getRoot to place the layout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogPorcBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView dpClose;

  @NonNull
  public final TextView dpDelete;

  @NonNull
  public final TextInputEditText dpName;

  @NonNull
  public final TextInputLayout dpNameL;

  @NonNull
  public final TextView dpSet;

  @NonNull
  public final TextInputEditText dpSize;

  @NonNull
  public final TextInputLayout dpSizeL;

  @NonNull
  public final TextView dpTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private DialogPorcBinding(@NonNull ScrollView rootView, @NonNull ImageView dpClose,
      @NonNull TextView dpDelete, @NonNull TextInputEditText dpName,
      @NonNull TextInputLayout dpNameL, @NonNull TextView dpSet,
      @NonNull TextInputEditText dpSize, @NonNull TextInputLayout dpSizeL,
      @NonNull TextView dpTitle) {
    this.rootView = rootView;
    this.dpClose = dpClose;
    this.dpDelete = dpDelete;
    this.dpName = dpName;
    this.dpNameL = dpNameL;
    this.dpSet = dpSet;
    this.dpSize = dpSize;
    this.dpSizeL = dpSizeL;
    this.dpTitle = dpTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPorcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPorcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // parameters here, and the view is added below, so bind always gets the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_porc, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPorcBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the id that was missing.
    int id;
    missingId: {
      id = R.id.dpClose;
      ImageView dpClose = ViewBindings.findChildViewById(rootView, id);
      if (dpClose == null) {
        break missingId;
      }

      id = R.id.dpDelete;
      TextView dpDelete = ViewBindings.findChildViewById(rootView, id);
      if (dpDelete == null) {
        break missingId;
      }

      id = R.id.dpName;
      TextInputEditText dpName = ViewBindings.findChildViewById(rootView, id);
      if (dpName == null) {
        break missingId;
      }

      id = R.id.dpNameL;
      TextInputLayout dpNameL = ViewBindings.findChildViewById(rootView, id);
      if (dpNameL == null) {
        break missingId;
      }

      id = R.id.dpSet;
      TextView dpSet = ViewBindings.findChildViewById(rootView, id);
      if (dpSet == null) {
        break missingId;
      }

      id = R.id.dpSize;
      TextInputEditText dpSize = ViewBindings.findChildViewById(rootView, id);
      if (dpSize == null) {
        break missingId;
      }

      id = R.id.dpSizeL;
      TextInputLayout dpSizeL = ViewBindings.findChildViewById(rootView, id);
      if (dpSizeL == null) {
        break missingId;
      }

      id = R.id.dpTitle;
      TextView dpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpTitle == null) {
        break missingId;
      }

      return new DialogPorcBinding((ScrollView) rootView, dpClose, dpDelete, dpName, dpNameL, dpSet,
          dpSize, dpSizeL, dpTitle);
    }
    // Example: if dpClose, dpDelete and dpName are found but dpNameL is not, id equals
    // R.id.dpNameL here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
