/*
 * Binds the activity_weight layout, whose ConstraintLayout root holds a RecyclerView, a
 * MaterialToolbar and an AppBarLayout. inflate creates the tree and defers to bind, which checks
 * the three children in order and throws on the first absent one. The root is exposed twice,
 * through getRoot and through the public abdParent field, and both are the same object.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView aWeightList;

  @NonNull
  public final MaterialToolbar aWeightToolbar;

  @NonNull
  public final AppBarLayout aWeightToolbarL;

  /**
   * Taken from the root itself rather than found by id, so it can never be missing; it matches the
   * abdParent field in the tags binding.
   */
  @NonNull
  public final ConstraintLayout abdParent;

  private ActivityWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aWeightList, @NonNull MaterialToolbar aWeightToolbar,
      @NonNull AppBarLayout aWeightToolbarL, @NonNull ConstraintLayout abdParent) {
    this.rootView = rootView;
    this.aWeightList = aWeightList;
    this.aWeightToolbar = aWeightToolbar;
    this.aWeightToolbarL = aWeightToolbarL;
    this.abdParent = abdParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always sees the layout root; attaching, when asked,
   * happens through addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.aWeightList;
      RecyclerView aWeightList = ViewBindings.findChildViewById(rootView, id);
      if (aWeightList == null) {
        break missingId;
      }

      id = R.id.aWeightToolbar;
      MaterialToolbar aWeightToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aWeightToolbar == null) {
        break missingId;
      }

      id = R.id.aWeightToolbarL;
      AppBarLayout aWeightToolbarL = ViewBindings.findChildViewById(rootView, id);
      if (aWeightToolbarL == null) {
        break missingId;
      }

      // One cast serves both abdParent and rootView; a root of any other type throws
      // ClassCastException here.
      ConstraintLayout abdParent = (ConstraintLayout) rootView;

      return new ActivityWeightBinding((ConstraintLayout) rootView, aWeightList, aWeightToolbar,
          aWeightToolbarL, abdParent);
    }
    // For example, a layout lacking aWeightToolbar gives Missing required view with ID:
    // taltelin.msugar:id/aWeightToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
