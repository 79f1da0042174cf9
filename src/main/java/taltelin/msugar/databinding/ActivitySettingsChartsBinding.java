/*
 * Binds the activity_settings_charts layout. inflate produces the view tree, and bind locates the
 * app bar, frame layout and toolbar beneath the ConstraintLayout root and hands them to the
 * private constructor. Each public field is final and set once. bind throws a NullPointerException
 * naming the first view it could not find, so it never returns a partly filled instance.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivitySettingsChartsBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ascBarLayout;

  @NonNull
  public final FrameLayout ascParent;

  @NonNull
  public final MaterialToolbar ascToolbar;

  /**
   * Called only from bind, after all three lookups have returned views.
   */
  private ActivitySettingsChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ascBarLayout, @NonNull FrameLayout ascParent,
      @NonNull MaterialToolbar ascToolbar) {
    this.rootView = rootView;
    this.ascBarLayout = ascBarLayout;
    this.ascParent = ascParent;
    this.ascToolbar = ascToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. If attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_settings_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsChartsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each search, so a break leaves it on the missing view; if ascParent
    // is absent, ascToolbar is never searched for.
    missingId: {
      id = R.id.ascBarLayout;
      AppBarLayout ascBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ascBarLayout == null) {
        break missingId;
      }

      id = R.id.ascParent;
      FrameLayout ascParent = ViewBindings.findChildViewById(rootView, id);
      if (ascParent == null) {
        break missingId;
      }

      id = R.id.ascToolbar;
      MaterialToolbar ascToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ascToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySettingsChartsBinding((ConstraintLayout) rootView, ascBarLayout,
          ascParent, ascToolbar);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
