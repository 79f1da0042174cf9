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
 * Holds the views of onboarding page 4 (R.layout.fragment_greetings4) under a ScrollView root.
 */
public final class FragmentGreetings4Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ob4Text;

  private FragmentGreetings4Binding(@NonNull ScrollView rootView, @NonNull TextView ob4Text) {
    this.rootView = rootView;
    this.ob4Text = ob4Text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped and the view is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still builds layout params from it. It also keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_greetings4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ob4Text;
      TextView ob4Text = ViewBindings.findChildViewById(rootView, id);
      if (ob4Text == null) {
        break missingId;
      }

      return new FragmentGreetings4Binding((ScrollView) rootView, ob4Text);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
