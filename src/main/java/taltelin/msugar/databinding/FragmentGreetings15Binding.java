package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 15 (R.layout.fragment_greetings15) under a ScrollView root.
 */
public final class FragmentGreetings15Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentGreetings15Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand below lets the parent supply layout params, while this
    // call still returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_greetings15, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child view has an id; the root must be a ScrollView or the cast throws.
   */
  @NonNull
  public static FragmentGreetings15Binding bind(@NonNull View rootView) {
    // Checked by hand because casting null succeeds, so null would otherwise be stored as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGreetings15Binding((ScrollView) rootView);
  }
}
