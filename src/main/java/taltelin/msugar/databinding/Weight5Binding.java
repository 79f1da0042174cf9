/*
 * Binds the nine child views of the weight_5 layout, eight TextViews and one MaterialTextView, to
 * final fields under a ConstraintLayout root. Instances come from inflate or directly from bind.
 * bind checks each ID in field order and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned binding is non-null.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Weight5Binding implements ViewBinding {
  /**
   * The layout root; bind casts it and never searches for it by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ww5C1;

  @NonNull
  public final TextView ww5C1T;

  @NonNull
  public final TextView ww5C2;

  @NonNull
  public final TextView ww5C2T;

  @NonNull
  public final TextView ww5C3;

  @NonNull
  public final TextView ww5C3T;

  @NonNull
  public final TextView ww5DataEnter;

  @NonNull
  public final TextView ww5Text;

  /**
   * The view at this ID must be a MaterialTextView; a plain TextView there makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView ww5Title;

  /**
   * Only bind calls this, once all nine views have been found.
   */
  private Weight5Binding(@NonNull ConstraintLayout rootView, @NonNull TextView ww5C1,
      @NonNull TextView ww5C1T, @NonNull TextView ww5C2, @NonNull TextView ww5C2T,
      @NonNull TextView ww5C3, @NonNull TextView ww5C3T, @NonNull TextView ww5DataEnter,
      @NonNull TextView ww5Text, @NonNull MaterialTextView ww5Title) {
    this.rootView = rootView;
    this.ww5C1 = ww5C1;
    this.ww5C1T = ww5C1T;
    this.ww5C2 = ww5C2;
    this.ww5C2T = ww5C2T;
    this.ww5C3 = ww5C3;
    this.ww5C3T = ww5C3T;
    this.ww5DataEnter = ww5DataEnter;
    this.ww5Text = ww5Text;
    this.ww5Title = ww5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Weight5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Weight5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.weight_5, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weight5Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Example: if only ww5DataEnter is missing, the six lookups before it succeed. id then becomes
    // R.id.ww5DataEnter, the null check breaks out, and the exception reports that name.
    missingId: {
      id = R.id.ww5C1;
      TextView ww5C1 = ViewBindings.findChildViewById(rootView, id);
      if (ww5C1 == null) {
        break missingId;
      }

      id = R.id.ww5C1T;
      TextView ww5C1T = ViewBindings.findChildViewById(rootView, id);
      if (ww5C1T == null) {
        break missingId;
      }

      id = R.id.ww5C2;
      TextView ww5C2 = ViewBindings.findChildViewById(rootView, id);
      if (ww5C2 == null) {
        break missingId;
      }

      id = R.id.ww5C2T;
      TextView ww5C2T = ViewBindings.findChildViewById(rootView, id);
      if (ww5C2T == null) {
        break missingId;
      }

      id = R.id.ww5C3;
      TextView ww5C3 = ViewBindings.findChildViewById(rootView, id);
      if (ww5C3 == null) {
        break missingId;
      }

      id = R.id.ww5C3T;
      TextView ww5C3T = ViewBindings.findChildViewById(rootView, id);
      if (ww5C3T == null) {
        break missingId;
      }

      id = R.id.ww5DataEnter;
      TextView ww5DataEnter = ViewBindings.findChildViewById(rootView, id);
      if (ww5DataEnter == null) {
        break missingId;
      }

      id = R.id.ww5Text;
      TextView ww5Text = ViewBindings.findChildViewById(rootView, id);
      if (ww5Text == null) {
        break missingId;
      }

      id = R.id.ww5Title;
      MaterialTextView ww5Title = ViewBindings.findChildViewById(rootView, id);
      if (ww5Title == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new Weight5Binding((ConstraintLayout) rootView, ww5C1, ww5C1T, ww5C2, ww5C2T, ww5C3,
          ww5C3T, ww5DataEnter, ww5Text, ww5Title);
    }
    // The id variable still holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
