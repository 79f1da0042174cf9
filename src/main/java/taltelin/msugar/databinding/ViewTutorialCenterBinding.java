/*
 * Wraps the view_tutorial_center layout, whose single required child is the TextView vtcText, and
 * exposes its ConstraintLayout root through getRoot. Callers either inflate the layout through
 * this class or pass an already inflated tree to bind.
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

import taltelin.msugar.R;

public final class ViewTutorialCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vtcText;

  private ViewTutorialCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vtcText) {
    this.rootView = rootView;
    this.vtcText = vtcText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView,
   * so parent must then be non-null.
   */
  @NonNull
  public static ViewTutorialCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialCenterBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the sole missing-id failure is an absent vtcText, and its resource
    // name goes into the exception message.
    missingId: {
      id = R.id.vtcText;
      TextView vtcText = ViewBindings.findChildViewById(rootView, id);
      if (vtcText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after vtcText has
      // been found.
      return new ViewTutorialCenterBinding((ConstraintLayout) rootView, vtcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
