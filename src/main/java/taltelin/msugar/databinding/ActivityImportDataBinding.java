/*
 * Wraps the activity_import_data layout. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds the app bar, toolbar, LinearLayout and NestedScrollView by id and
 * stores them in final fields along with the CoordinatorLayout root. An instance is built only
 * when all four ids resolve, so every public field is non-null for its whole life; otherwise bind
 * throws a NullPointerException naming the id it could not find.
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

public final class ActivityImportDataBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind gets the root by casting its argument to CoordinatorLayout, so the
   * root itself is never looked up by id.
   */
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

  private ActivityImportDataBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and attached afterwards, so passing attachToParent true
   * with a null parent throws NullPointerException at addView. A non-null parent passed with false
   * still gives the inflated root its layout params.
   */
  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the first view that was not
    // found, for example R.id.aifToolbar when the app bar exists but the toolbar does not.
    missingId: {
      id = R.id.aifAppBar;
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

      // A root that is not a CoordinatorLayout fails here with ClassCastException, and only after
      // all four lookups have succeeded.
      return new ActivityImportDataBinding((CoordinatorLayout) rootView, aifAppBar, aifToolbar,
          amfParent, amfParentSV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
