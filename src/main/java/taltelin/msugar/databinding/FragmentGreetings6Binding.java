package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 6 (R.layout.fragment_greetings6) under a ScrollView root.
 */
public final class FragmentGreetings6Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText ob6Age;

  @NonNull
  public final TextView ob6Title;

  @NonNull
  public final TextView ob6Title2;

  private FragmentGreetings6Binding(@NonNull ScrollView rootView, @NonNull TextInputEditText ob6Age,
      @NonNull TextView ob6Title, @NonNull TextView ob6Title2) {
    this.rootView = rootView;
    this.ob6Age = ob6Age;
    this.ob6Title = ob6Title;
    this.ob6Title2 = ob6Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // keeping it as the returned view.
    View root = inflater.inflate(R.layout.fragment_greetings6, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ob6Age;
      // A view under ob6Age that is not a TextInputEditText throws ClassCastException on this
      // assignment, before the null check.
      TextInputEditText ob6Age = ViewBindings.findChildViewById(rootView, id);
      if (ob6Age == null) {
        break missingId;
      }

      id = R.id.ob6Title;
      TextView ob6Title = ViewBindings.findChildViewById(rootView, id);
      if (ob6Title == null) {
        break missingId;
      }

      id = R.id.ob6Title2;
      TextView ob6Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob6Title2 == null) {
        break missingId;
      }

      return new FragmentGreetings6Binding((ScrollView) rootView, ob6Age, ob6Title, ob6Title2);
    }
    // id is the last one tried, so the thrown message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
