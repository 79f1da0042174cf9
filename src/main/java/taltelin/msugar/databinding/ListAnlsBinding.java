/*
 * Binds the list_anls layout, a ConstraintLayout with a date text, a value text and two image
 * views. inflate builds R.layout.list_anls, attaches it only when attachToParent is true, and
 * hands the root to bind, which resolves laaDate, laaIcon, laaIconL and laaValue in that order. A
 * binding is returned only after all four are found, so each field is non-null; a missing one
 * makes bind throw NullPointerException with that ID's resource name.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListAnlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView laaDate;

  @NonNull
  public final ImageView laaIcon;

  @NonNull
  public final ImageView laaIconL;

  @NonNull
  public final TextView laaValue;

  private ListAnlsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView laaDate,
      @NonNull ImageView laaIcon, @NonNull ImageView laaIconL, @NonNull TextView laaValue) {
    this.rootView = rootView;
    this.laaDate = laaDate;
    this.laaIcon = laaIcon;
    this.laaIconL = laaIconL;
    this.laaValue = laaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAnlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAnlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the inflated root and attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.list_anls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAnlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.laaDate;
      TextView laaDate = ViewBindings.findChildViewById(rootView, id);
      if (laaDate == null) {
        break missingId;
      }

      id = R.id.laaIcon;
      ImageView laaIcon = ViewBindings.findChildViewById(rootView, id);
      if (laaIcon == null) {
        break missingId;
      }

      id = R.id.laaIconL;
      ImageView laaIconL = ViewBindings.findChildViewById(rootView, id);
      if (laaIconL == null) {
        break missingId;
      }

      id = R.id.laaValue;
      TextView laaValue = ViewBindings.findChildViewById(rootView, id);
      if (laaValue == null) {
        break missingId;
      }

      // laaIcon and laaIconL share the ImageView type, so their argument order here is what keeps
      // each field bound to its own view.
      return new ListAnlsBinding((ConstraintLayout) rootView, laaDate, laaIcon, laaIconL, laaValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
