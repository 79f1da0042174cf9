/*
 * Maps the list_home_food layout to a binding with one ImageView, lhfIcon, and three TextViews
 * under a ConstraintLayout root. inflate builds the views and optionally attaches them. bind finds
 * lhfIcon, lhfKcal, lhfName and lhfTime in that order and throws on the first that is missing. The
 * constructor just stores what bind found.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListHomeFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lhfIcon;

  @NonNull
  public final TextView lhfKcal;

  @NonNull
  public final TextView lhfName;

  @NonNull
  public final TextView lhfTime;

  private ListHomeFoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lhfIcon,
      @NonNull TextView lhfKcal, @NonNull TextView lhfName, @NonNull TextView lhfTime) {
    this.rootView = rootView;
    this.lhfIcon = lhfIcon;
    this.lhfKcal = lhfKcal;
    this.lhfName = lhfName;
    this.lhfTime = lhfTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHomeFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHomeFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params at this point. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_home_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHomeFoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block is how a missing view reaches the shared error path
    // below. For instance, if lhfName has no match, id is R.id.lhfName and lhfTime is never looked
    // up.
    missingId: {
      id = R.id.lhfIcon;
      ImageView lhfIcon = ViewBindings.findChildViewById(rootView, id);
      if (lhfIcon == null) {
        break missingId;
      }

      id = R.id.lhfKcal;
      TextView lhfKcal = ViewBindings.findChildViewById(rootView, id);
      if (lhfKcal == null) {
        break missingId;
      }

      id = R.id.lhfName;
      TextView lhfName = ViewBindings.findChildViewById(rootView, id);
      if (lhfName == null) {
        break missingId;
      }

      id = R.id.lhfTime;
      TextView lhfTime = ViewBindings.findChildViewById(rootView, id);
      if (lhfTime == null) {
        break missingId;
      }

      return new ListHomeFoodBinding((ConstraintLayout) rootView, lhfIcon, lhfKcal, lhfName,
          lhfTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
