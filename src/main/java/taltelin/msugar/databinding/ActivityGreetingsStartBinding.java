/*
 * Binds the activity_greetings_start layout to three typed views, a Button, a LinearLayout and a
 * TextView, under a ConstraintLayout root. Both inflate methods end in bind, which checks agsNext,
 * agsParent and agsPrivacy in that order and throws on the first missing one.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ActivityGreetingsStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agsNext;

  @NonNull
  public final LinearLayout agsParent;

  @NonNull
  public final TextView agsPrivacy;

  private ActivityGreetingsStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agsNext, @NonNull LinearLayout agsParent, @NonNull TextView agsPrivacy) {
    this.rootView = rootView;
    this.agsNext = agsNext;
    this.agsParent = agsParent;
    this.agsPrivacy = agsPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, leaving the root detached.
   */
  @NonNull
  public static ActivityGreetingsStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the parent is used only for layout
   * params during inflation.
   */
  @NonNull
  public static ActivityGreetingsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_greetings_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetingsStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.agsNext;
      Button agsNext = ViewBindings.findChildViewById(rootView, id);
      if (agsNext == null) {
        break missingId;
      }

      id = R.id.agsParent;
      LinearLayout agsParent = ViewBindings.findChildViewById(rootView, id);
      if (agsParent == null) {
        break missingId;
      }

      id = R.id.agsPrivacy;
      TextView agsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agsPrivacy == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast then demands a
      // ConstraintLayout root.
      return new ActivityGreetingsStartBinding((ConstraintLayout) rootView, agsNext, agsParent,
          agsPrivacy);
    }
    // If only agsPrivacy is missing, id still equals R.id.agsPrivacy here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
