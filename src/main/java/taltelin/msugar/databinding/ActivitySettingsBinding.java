/*
 * Binds the activity_settings layout. inflate builds the tree under a ConstraintLayout root, and
 * bind fetches a frame layout, a toolbar and an app bar by id, in that order, before the private
 * constructor stores them. Callers read the views through final fields and the root through
 * getRoot. A missing view makes bind throw a NullPointerException carrying its resource name.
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

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aSettingsParent;

  @NonNull
  public final MaterialToolbar aSettingsToolbar;

  @NonNull
  public final AppBarLayout aSettingsTop;

  /**
   * Private, so bind is the only way instances are created.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aSettingsParent, @NonNull MaterialToolbar aSettingsToolbar,
      @NonNull AppBarLayout aSettingsTop) {
    this.rootView = rootView;
    this.aSettingsParent = aSettingsParent;
    this.aSettingsToolbar = aSettingsToolbar;
    this.aSettingsTop = aSettingsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. It must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null and leave id on that view for the message below; if
    // aSettingsParent is missing, the toolbar and app bar are never searched for.
    missingId: {
      id = R.id.aSettingsParent;
      FrameLayout aSettingsParent = ViewBindings.findChildViewById(rootView, id);
      if (aSettingsParent == null) {
        break missingId;
      }

      id = R.id.aSettingsToolbar;
      MaterialToolbar aSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.aSettingsTop;
      AppBarLayout aSettingsTop = ViewBindings.findChildViewById(rootView, id);
      if (aSettingsTop == null) {
        break missingId;
      }

      // Casts the root; a layout with a different root type fails here with ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, aSettingsParent,
          aSettingsToolbar, aSettingsTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
