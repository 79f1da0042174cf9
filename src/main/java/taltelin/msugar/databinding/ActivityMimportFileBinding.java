/*
 * Binds an inflated activity_mimport_file layout, whose root must be a CoordinatorLayout, and
 * exposes its app bar, toolbar, scroll view and a LinearLayout as final fields. inflate hands the
 * new tree to bind. bind looks up the four children in order and either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityMimportFileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout aifAppBar;

  @NonNull
  public final MaterialToolbar aifToolbar;

  @NonNull
  public final LinearLayout amfParent;

  @NonNull
  public final NestedScrollView amfParentSV;

  private ActivityMimportFileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout aifAppBar, @NonNull MaterialToolbar aifToolbar,
      @NonNull LinearLayout amfParent, @NonNull NestedScrollView amfParentSV) {
    this.rootView = rootView;
    this.aifAppBar = aifAppBar;
    this.aifToolbar = aifToolbar;
    this.amfParent = amfParent;
    this.amfParentSV = amfParentSV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMimportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMimportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand only when asked, so the returned root
    // is always the layout root. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mimport_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMimportFileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aifAppBar;
      // findChildViewById is generic in its return type, so this assignment casts the found view.
      // A view with this id but of another class fails with ClassCastException rather than with
      // the missing-view exception.
      AppBarLayout aifAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aifAppBar == null) {
        break missingId;
      }

      id = R.id.aifToolbar;
      MaterialToolbar aifToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aifToolbar == null) {
        break missingId;
      }

      id = R.id.amfParent;
      LinearLayout amfParent = ViewBindings.findChildViewById(rootView, id);
      if (amfParent == null) {
        break missingId;
      }

      id = R.id.amfParentSV;
      NestedScrollView amfParentSV = ViewBindings.findChildViewById(rootView, id);
      if (amfParentSV == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails with ClassCastException at
      // this cast.
      return new ActivityMimportFileBinding((CoordinatorLayout) rootView, aifAppBar, aifToolbar,
          amfParent, amfParentSV);
    }
    // This is reached only through a break. For example, a layout lacking aifToolbar leaves id at
    // R.id.aifToolbar and the message names that view, while amfParent and amfParentSV are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
