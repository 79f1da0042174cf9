/*
 * Keeps typed references to the views of R.layout.list_home_food_result, a ConstraintLayout
 * holding four text views and a progress bar. Both inflate overloads create the tree and pass its
 * root to bind. bind finds every child by id and builds the instance only when all five exist.
 * bind can also be called on a tree inflated elsewhere.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

@SuppressWarnings("WeakerAccess")
public final class ListHomeFoodResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lhfrDone;

  @NonNull
  public final TextView lhfrDoneT;

  @NonNull
  public final TextView lhfrLeft;

  @NonNull
  public final TextView lhfrLeftT;

  @NonNull
  public final ProgressBar lhfrProgress;

  private ListHomeFoodResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lhfrDone, @NonNull TextView lhfrDoneT, @NonNull TextView lhfrLeft,
      @NonNull TextView lhfrLeftT, @NonNull ProgressBar lhfrProgress) {
    this.rootView = rootView;
    this.lhfrDone = lhfrDone;
    this.lhfrDoneT = lhfrDoneT;
    this.lhfrLeft = lhfrLeft;
    this.lhfrLeftT = lhfrLeftT;
    this.lhfrProgress = lhfrProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHomeFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHomeFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params for that
    // container without adding the root. The root is added on the next lines only when
    // attachToParent is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.list_home_food_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHomeFoodResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the view that was
    // missing. If lhfrLeft and lhfrProgress are both absent, lhfrLeft is reported because it is
    // checked first.
    missingId: {
      id = R.id.lhfrDone;
      TextView lhfrDone = ViewBindings.findChildViewById(rootView, id);
      if (lhfrDone == null) {
        break missingId;
      }

      id = R.id.lhfrDoneT;
      TextView lhfrDoneT = ViewBindings.findChildViewById(rootView, id);
      if (lhfrDoneT == null) {
        break missingId;
      }

      id = R.id.lhfrLeft;
      TextView lhfrLeft = ViewBindings.findChildViewById(rootView, id);
      if (lhfrLeft == null) {
        break missingId;
      }

      id = R.id.lhfrLeftT;
      TextView lhfrLeftT = ViewBindings.findChildViewById(rootView, id);
      if (lhfrLeftT == null) {
        break missingId;
      }

      id = R.id.lhfrProgress;
      ProgressBar lhfrProgress = ViewBindings.findChildViewById(rootView, id);
      if (lhfrProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // ClassCastException instead of the missing-view message.
      return new ListHomeFoodResultBinding((ConstraintLayout) rootView, lhfrDone, lhfrDoneT,
          lhfrLeft, lhfrLeftT, lhfrProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
