/*
 * Keeps typed references to the views of R.layout.list_plate: two image views and three text views
 * inside a ConstraintLayout root. Callers get an instance from inflate, which builds the tree and
 * defers to bind, or from bind on an existing tree. bind walks the five ids in a fixed order and
 * only returns once all are found, so no field is ever null.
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

@SuppressWarnings("WeakerAccess")
public final class ListPlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lfopAdd;

  @NonNull
  public final ImageView lfopCircle;

  @NonNull
  public final TextView lfopKcal;

  @NonNull
  public final TextView lfopName;

  @NonNull
  public final TextView lfopWeight;

  /**
   * Private so the only way in is through bind, which ensures each argument was found in the same
   * tree as rootView.
   */
  private ListPlateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lfopAdd,
      @NonNull ImageView lfopCircle, @NonNull TextView lfopKcal, @NonNull TextView lfopName,
      @NonNull TextView lfopWeight) {
    this.rootView = rootView;
    this.lfopAdd = lfopAdd;
    this.lfopCircle = lfopCircle;
    this.lfopKcal = lfopKcal;
    this.lfopName = lfopName;
    this.lfopWeight = lfopWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added with
    // addView afterwards and keeps the layout params the inflater derived from parent.
    View root = inflater.inflate(R.layout.list_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPlateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block acts as an early exit: a null lookup breaks to the error code with id
    // still holding the failing id. For example, id is R.id.lfopKcal if the two image views exist
    // but lfopKcal does not.
    missingId: {
      id = R.id.lfopAdd;
      ImageView lfopAdd = ViewBindings.findChildViewById(rootView, id);
      if (lfopAdd == null) {
        break missingId;
      }

      id = R.id.lfopCircle;
      ImageView lfopCircle = ViewBindings.findChildViewById(rootView, id);
      if (lfopCircle == null) {
        break missingId;
      }

      id = R.id.lfopKcal;
      TextView lfopKcal = ViewBindings.findChildViewById(rootView, id);
      if (lfopKcal == null) {
        break missingId;
      }

      id = R.id.lfopName;
      TextView lfopName = ViewBindings.findChildViewById(rootView, id);
      if (lfopName == null) {
        break missingId;
      }

      id = R.id.lfopWeight;
      TextView lfopWeight = ViewBindings.findChildViewById(rootView, id);
      if (lfopWeight == null) {
        break missingId;
      }

      return new ListPlateBinding((ConstraintLayout) rootView, lfopAdd, lfopCircle, lfopKcal,
          lfopName, lfopWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
