/*
 * Wraps the activity_main layout, whose root is a DrawerLayout, keeping typed references to that
 * root and six views beneath it: a floating action button, a NavigationView, a
 * BottomNavigationView, a toolbar, its AppBarLayout and a MainViewPager. The inflate overloads
 * create the tree and pass it to bind. bind resolves the children by id in a fixed order and
 * throws a NullPointerException naming the first id it does not find, so a returned instance never
 * holds a null field.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import taltelin.msugar.R;
import taltelin.msugar.helpers.MainViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields, so amDrawer needs no id
   * lookup and can never be the view reported as not found.
   */
  @NonNull
  public final DrawerLayout amDrawer;

  @NonNull
  public final FloatingActionButton amFab;

  @NonNull
  public final NavigationView amNavView;

  @NonNull
  public final BottomNavigationView amNavigation;

  @NonNull
  public final MaterialToolbar amToolbar;

  @NonNull
  public final AppBarLayout amToolbarL;

  /**
   * The lookup result is assigned to this type without an explicit cast, so a view of another
   * class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final MainViewPager mainViewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout amDrawer,
      @NonNull FloatingActionButton amFab, @NonNull NavigationView amNavView,
      @NonNull BottomNavigationView amNavigation, @NonNull MaterialToolbar amToolbar,
      @NonNull AppBarLayout amToolbarL, @NonNull MainViewPager mainViewPager) {
    this.rootView = rootView;
    this.amDrawer = amDrawer;
    this.amFab = amFab;
    this.amNavView = amNavView;
    this.amNavigation = amNavigation;
    this.amToolbar = amToolbar;
    this.amToolbarL = amToolbarL;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView rather than by the inflater, so passing true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the constructor and falls through to the throw below; the
    // return is the only normal exit.
    missingId: {
      DrawerLayout amDrawer = (DrawerLayout) rootView;

      // Lookups run in this order and stop at the first miss, so if both amFab and amToolbar are
      // absent the message names only amFab.
      id = R.id.amFab;
      FloatingActionButton amFab = ViewBindings.findChildViewById(rootView, id);
      if (amFab == null) {
        break missingId;
      }

      id = R.id.amNavView;
      NavigationView amNavView = ViewBindings.findChildViewById(rootView, id);
      if (amNavView == null) {
        break missingId;
      }

      id = R.id.amNavigation;
      BottomNavigationView amNavigation = ViewBindings.findChildViewById(rootView, id);
      if (amNavigation == null) {
        break missingId;
      }

      id = R.id.amToolbar;
      MaterialToolbar amToolbar = ViewBindings.findChildViewById(rootView, id);
      if (amToolbar == null) {
        break missingId;
      }

      id = R.id.amToolbarL;
      AppBarLayout amToolbarL = ViewBindings.findChildViewById(rootView, id);
      if (amToolbarL == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      MainViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, amDrawer, amFab, amNavView,
          amNavigation, amToolbar, amToolbarL, mainViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
