/*
 * Wraps the list_food_off layout, whose binding exposes no child views, so it holds only its
 * LinearLayout root and bind does no lookups.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltelin.msugar.R;

public final class ListFoodOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListFoodOffBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFoodOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFoodOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_food_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFoodOffBinding bind(@NonNull View rootView) {
    // This explicit null check and the cast below are the only checks bind makes. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListFoodOffBinding((LinearLayout) rootView);
  }
}
