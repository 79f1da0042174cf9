/*
 * Wraps the home_settings layout, whose root is a LinearLayout, in a binding with no child
 * lookups. inflate inflates R.layout.home_settings and passes the root to bind, which casts it and
 * stores it twice, once as the private root and once as hsParent.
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

public final class HomeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hsParent;

  private HomeSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hsParent) {
    this.rootView = rootView;
    this.hsParent = hsParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSettingsBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly; without this check the cast below accepts null and the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hsParent is the root itself, so getRoot() and hsParent return the same view; a root of
    // another type throws ClassCastException here.
    LinearLayout hsParent = (LinearLayout) rootView;
    return new HomeSettingsBinding((LinearLayout) rootView, hsParent);
  }
}
