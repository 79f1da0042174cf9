/*
 * Binds the four views of the activity_doc layout, a bottom navigation bar, a toolbar, an app bar
 * and a ViewPager, to public fields under a ConstraintLayout root. inflate creates the tree and
 * bind fills the binding, throwing with the resource name of the first id it cannot find in the
 * tree.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import taltelin.msugar.R;

public final class ActivityDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.aDocsNavigation; unlike the other fields it does not carry the ado prefix.
   */
  @NonNull
  public final BottomNavigationView aDocsNavigation;

  @NonNull
  public final MaterialToolbar adoToolbar;

  @NonNull
  public final AppBarLayout adoTop;

  @NonNull
  public final ViewPager adoVP;

  private ActivityDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView aDocsNavigation, @NonNull MaterialToolbar adoToolbar,
      @NonNull AppBarLayout adoTop, @NonNull ViewPager adoVP) {
    this.rootView = rootView;
    this.aDocsNavigation = aDocsNavigation;
    this.adoToolbar = adoToolbar;
    this.adoTop = adoTop;
    this.adoVP = adoVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the new root instead of the parent.
    View root = inflater.inflate(R.layout.activity_doc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Lookups run in field order, so a tree missing both aDocsNavigation and adoVP reports only
      // aDocsNavigation, the first one checked.
      id = R.id.aDocsNavigation;
      BottomNavigationView aDocsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (aDocsNavigation == null) {
        break missingId;
      }

      id = R.id.adoToolbar;
      MaterialToolbar adoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adoToolbar == null) {
        break missingId;
      }

      id = R.id.adoTop;
      AppBarLayout adoTop = ViewBindings.findChildViewById(rootView, id);
      if (adoTop == null) {
        break missingId;
      }

      id = R.id.adoVP;
      ViewPager adoVP = ViewBindings.findChildViewById(rootView, id);
      if (adoVP == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDocBinding((ConstraintLayout) rootView, aDocsNavigation, adoToolbar,
          adoTop, adoVP);
    }
    // id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
