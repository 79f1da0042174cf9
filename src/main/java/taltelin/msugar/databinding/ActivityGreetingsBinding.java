/*
 * Binds the activity_greetings layout, whose root is a ConstraintLayout, to four typed view
 * fields, among them a ViewPager2 and an ObProgress view. Both inflate paths end in bind, which
 * checks the four ids in order and throws on the first one it cannot find.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import taltelin.msugar.R;
import taltelin.msugar.presentation.onboarding.ObProgress;

public final class ActivityGreetingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton agNext;

  @NonNull
  public final ViewPager2 agPager;

  /**
   * Typed as the app's own ObProgress class, so the lookup in bind also requires the view with
   * this id to be of that class.
   */
  @NonNull
  public final ObProgress agProgress;

  @NonNull
  public final TextView agProgressName;

  private ActivityGreetingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton agNext, @NonNull ViewPager2 agPager, @NonNull ObProgress agProgress,
      @NonNull TextView agProgressName) {
    this.rootView = rootView;
    this.agNext = agNext;
    this.agPager = agPager;
    this.agProgress = agProgress;
    this.agProgressName = agProgressName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added before bind runs, so it stays
   * attached if a lookup then fails.
   */
  @NonNull
  public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_greetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.agNext;
      MaterialButton agNext = ViewBindings.findChildViewById(rootView, id);
      if (agNext == null) {
        break missingId;
      }

      id = R.id.agPager;
      ViewPager2 agPager = ViewBindings.findChildViewById(rootView, id);
      if (agPager == null) {
        break missingId;
      }

      id = R.id.agProgress;
      ObProgress agProgress = ViewBindings.findChildViewById(rootView, id);
      if (agProgress == null) {
        break missingId;
      }

      id = R.id.agProgressName;
      TextView agProgressName = ViewBindings.findChildViewById(rootView, id);
      if (agProgressName == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityGreetingsBinding((ConstraintLayout) rootView, agNext, agPager, agProgress,
          agProgressName);
    }
    // id names whichever of agNext, agPager, agProgress or agProgressName was looked up last,
    // which is the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
