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

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 10 (R.layout.fragment_greetings10) under a ScrollView root.
 */
public final class FragmentGreetings10Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ob10Title;

  private FragmentGreetings10Binding(@NonNull ScrollView rootView, @NonNull TextView ob10Title) {
    this.rootView = rootView;
    this.ob10Title = ob10Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings10Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the ScrollView stays the bound root even when it is attached afterwards.
    View root = inflater.inflate(R.layout.fragment_greetings10, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings10Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ob10Title;
      // Only the root's descendants are searched, not the root itself.
      TextView ob10Title = ViewBindings.findChildViewById(rootView, id);
      if (ob10Title == null) {
        break missingId;
      }

      return new FragmentGreetings10Binding((ScrollView) rootView, ob10Title);
    }
    // Reached only when ob10Title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
