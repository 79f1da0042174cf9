/*
 * Builds typed access to the activity_record_add layout, whose root is a CoordinatorLayout.
 * inflate creates the view tree and hands it to bind, which finds the navigation view, app bar,
 * toolbar, floating action button and view pager by id. bind then passes them to the private
 * constructor. The result exposes each view as a final public field; if one is missing, bind
 * throws instead of returning.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import taltelin.msugar.R;

public final class ActivityRecordAddBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; unlike the other views it is not a public
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView aRecordAddNavigation;

  @NonNull
  public final AppBarLayout arAppBar;

  @NonNull
  public final MaterialToolbar arToolbar;

  @NonNull
  public final FloatingActionButton raFab;

  @NonNull
  public final ViewPager raViewPager;

  /**
   * Only reached from bind, once all five lookups have returned views.
   */
  private ActivityRecordAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView aRecordAddNavigation, @NonNull AppBarLayout arAppBar,
      @NonNull MaterialToolbar arToolbar, @NonNull FloatingActionButton raFab,
      @NonNull ViewPager raViewPager) {
    this.rootView = rootView;
    this.aRecordAddNavigation = aRecordAddNavigation;
    this.arAppBar = arAppBar;
    this.arToolbar = arToolbar;
    this.raFab = raFab;
    this.raViewPager = raViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup leaves the block with id set to that view, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.aRecordAddNavigation;
      BottomNavigationView aRecordAddNavigation = ViewBindings.findChildViewById(rootView, id);
      if (aRecordAddNavigation == null) {
        break missingId;
      }

      id = R.id.arAppBar;
      AppBarLayout arAppBar = ViewBindings.findChildViewById(rootView, id);
      if (arAppBar == null) {
        break missingId;
      }

      id = R.id.arToolbar;
      MaterialToolbar arToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arToolbar == null) {
        break missingId;
      }

      id = R.id.raFab;
      FloatingActionButton raFab = ViewBindings.findChildViewById(rootView, id);
      if (raFab == null) {
        break missingId;
      }

      id = R.id.raViewPager;
      ViewPager raViewPager = ViewBindings.findChildViewById(rootView, id);
      if (raViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRecordAddBinding((CoordinatorLayout) rootView, aRecordAddNavigation,
          arAppBar, arToolbar, raFab, raViewPager);
    }
    // Runs only after a break; the exception message carries the resource name rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
