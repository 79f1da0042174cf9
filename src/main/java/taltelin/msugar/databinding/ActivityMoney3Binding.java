/*
 * Holds typed references to the views of the activity_money3 layout: a CoordinatorLayout root with
 * an app bar, a RecyclerView and a toolbar. Both inflate overloads end in bind, which finds all
 * three children before the private constructor runs, so an instance exists only when every field
 * is non-null.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityMoney3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout am3AppBar;

  @NonNull
  public final RecyclerView am3RV;

  @NonNull
  public final MaterialToolbar am3Toolbar;

  private ActivityMoney3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout am3AppBar, @NonNull RecyclerView am3RV,
      @NonNull MaterialToolbar am3Toolbar) {
    this.rootView = rootView;
    this.am3AppBar = am3AppBar;
    this.am3RV = am3RV;
    this.am3Toolbar = am3Toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoney3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoney3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, while
    // parent still supplies layout parameters; if attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_money3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoney3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found: with
    // am3RV absent, the message reports am3RV and am3Toolbar is never searched.
    missingId: {
      id = R.id.am3AppBar;
      AppBarLayout am3AppBar = ViewBindings.findChildViewById(rootView, id);
      if (am3AppBar == null) {
        break missingId;
      }

      id = R.id.am3RV;
      RecyclerView am3RV = ViewBindings.findChildViewById(rootView, id);
      if (am3RV == null) {
        break missingId;
      }

      id = R.id.am3Toolbar;
      MaterialToolbar am3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (am3Toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityMoney3Binding((CoordinatorLayout) rootView, am3AppBar, am3RV, am3Toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
