/*
 * Inflates or wraps a layout whose root must be a FrameLayout and resolves sixteen descendant
 * views by resource id: five sets of ImageView, TextView and ImageView named dft0 to dft4 with T
 * and i suffixes, plus the ImageView dftClose. Both inflate overloads funnel into bind, which
 * looks the views up in a fixed order and only then calls the private constructor, so an instance
 * exists only when every view was found. Callers then read the views from public final fields
 * instead of searching the hierarchy again.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogFoodTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dft0;

  @NonNull
  public final TextView dft0T;

  @NonNull
  public final ImageView dft0i;

  @NonNull
  public final ImageView dft1;

  @NonNull
  public final TextView dft1T;

  @NonNull
  public final ImageView dft1i;

  @NonNull
  public final ImageView dft2;

  @NonNull
  public final TextView dft2T;

  @NonNull
  public final ImageView dft2i;

  @NonNull
  public final ImageView dft3;

  @NonNull
  public final TextView dft3T;

  @NonNull
  public final ImageView dft3i;

  @NonNull
  public final ImageView dft4;

  @NonNull
  public final TextView dft4T;

  @NonNull
  public final ImageView dft4i;

  @NonNull
  public final ImageView dftClose;

  /**
   * Private, so bind is the only way to obtain an instance; each argument is stored as is in the
   * field of the same name.
   */
  private DialogFoodTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView dft0,
      @NonNull TextView dft0T, @NonNull ImageView dft0i, @NonNull ImageView dft1,
      @NonNull TextView dft1T, @NonNull ImageView dft1i, @NonNull ImageView dft2,
      @NonNull TextView dft2T, @NonNull ImageView dft2i, @NonNull ImageView dft3,
      @NonNull TextView dft3T, @NonNull ImageView dft3i, @NonNull ImageView dft4,
      @NonNull TextView dft4T, @NonNull ImageView dft4i, @NonNull ImageView dftClose) {
    this.rootView = rootView;
    this.dft0 = dft0;
    this.dft0T = dft0T;
    this.dft0i = dft0i;
    this.dft1 = dft1;
    this.dft1T = dft1T;
    this.dft1i = dft1i;
    this.dft2 = dft2;
    this.dft2T = dft2T;
    this.dft2i = dft2i;
    this.dft3 = dft3;
    this.dft3T = dft3T;
    this.dft3i = dft3i;
    this.dft4 = dft4;
    this.dft4T = dft4T;
    this.dft4i = dft4i;
    this.dftClose = dftClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives back the very view that bind received, already typed as FrameLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static DialogFoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and nothing is attached; use the three-argument overload when a container must size
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, if any, only supplies layout params, and attaching is done below. A
    // true attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_food_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if dft0 through dft2T are present but dft2i is absent, id still holds R.id.dft2i
    // when the break leaves this block, the exception names that view, and dft3 onward are never
    // looked up.
    missingId: {
      id = R.id.dft0;
      // The target type comes from the assignment, so a view carrying this id that is not an
      // ImageView throws ClassCastException here rather than being reported as missing.
      ImageView dft0 = ViewBindings.findChildViewById(rootView, id);
      if (dft0 == null) {
        break missingId;
      }

      id = R.id.dft0T;
      TextView dft0T = ViewBindings.findChildViewById(rootView, id);
      if (dft0T == null) {
        break missingId;
      }

      id = R.id.dft0i;
      ImageView dft0i = ViewBindings.findChildViewById(rootView, id);
      if (dft0i == null) {
        break missingId;
      }

      id = R.id.dft1;
      ImageView dft1 = ViewBindings.findChildViewById(rootView, id);
      if (dft1 == null) {
        break missingId;
      }

      id = R.id.dft1T;
      TextView dft1T = ViewBindings.findChildViewById(rootView, id);
      if (dft1T == null) {
        break missingId;
      }

      id = R.id.dft1i;
      ImageView dft1i = ViewBindings.findChildViewById(rootView, id);
      if (dft1i == null) {
        break missingId;
      }

      id = R.id.dft2;
      ImageView dft2 = ViewBindings.findChildViewById(rootView, id);
      if (dft2 == null) {
        break missingId;
      }

      id = R.id.dft2T;
      TextView dft2T = ViewBindings.findChildViewById(rootView, id);
      if (dft2T == null) {
        break missingId;
      }

      id = R.id.dft2i;
      ImageView dft2i = ViewBindings.findChildViewById(rootView, id);
      if (dft2i == null) {
        break missingId;
      }

      id = R.id.dft3;
      ImageView dft3 = ViewBindings.findChildViewById(rootView, id);
      if (dft3 == null) {
        break missingId;
      }

      id = R.id.dft3T;
      TextView dft3T = ViewBindings.findChildViewById(rootView, id);
      if (dft3T == null) {
        break missingId;
      }

      id = R.id.dft3i;
      ImageView dft3i = ViewBindings.findChildViewById(rootView, id);
      if (dft3i == null) {
        break missingId;
      }

      id = R.id.dft4;
      ImageView dft4 = ViewBindings.findChildViewById(rootView, id);
      if (dft4 == null) {
        break missingId;
      }

      id = R.id.dft4T;
      TextView dft4T = ViewBindings.findChildViewById(rootView, id);
      if (dft4T == null) {
        break missingId;
      }

      id = R.id.dft4i;
      ImageView dft4i = ViewBindings.findChildViewById(rootView, id);
      if (dft4i == null) {
        break missingId;
      }

      id = R.id.dftClose;
      ImageView dftClose = ViewBindings.findChildViewById(rootView, id);
      if (dftClose == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout; another root type throws
      // ClassCastException even after all sixteen lookups succeed.
      return new DialogFoodTypeBinding((FrameLayout) rootView, dft0, dft0T, dft0i, dft1, dft1T,
          dft1i, dft2, dft2T, dft2i, dft3, dft3T, dft3i, dft4, dft4T, dft4i, dftClose);
    }
    // Reached only by a break; getResourceName expands the numeric id into its full
    // package:type/entry name so the message points at the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
