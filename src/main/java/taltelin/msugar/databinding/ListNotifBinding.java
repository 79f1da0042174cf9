/*
 * Keeps typed references to the views of R.layout.list_notif: a ConstraintLayout root with a
 * SwitchCompat and three text views. inflate creates the tree and hands it to bind, which checks
 * the four children in order and throws on the first one missing. The relativeLayout field is not
 * a child but the root itself.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

@SuppressWarnings("WeakerAccess")
public final class ListNotifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat lnIsOn;

  @NonNull
  public final TextView lnName;

  @NonNull
  public final TextView lnRepeat;

  @NonNull
  public final TextView lnTime;

  /**
   * Same object as rootView and as getRoot(), since bind fills both from the one cast of the root.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private ListNotifBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat lnIsOn,
      @NonNull TextView lnName, @NonNull TextView lnRepeat, @NonNull TextView lnTime,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.lnIsOn = lnIsOn;
    this.lnName = lnName;
    this.lnRepeat = lnRepeat;
    this.lnTime = lnTime;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it only on request, so the
    // caller decides whether the row joins parent.
    View root = inflater.inflate(R.layout.list_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotifBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every id is set just before its lookup, so the error path after the block names exactly the
    // first absent view. For example, it names lnRepeat when lnRepeat and lnTime are both gone.
    missingId: {
      id = R.id.lnIsOn;
      SwitchCompat lnIsOn = ViewBindings.findChildViewById(rootView, id);
      if (lnIsOn == null) {
        break missingId;
      }

      id = R.id.lnName;
      TextView lnName = ViewBindings.findChildViewById(rootView, id);
      if (lnName == null) {
        break missingId;
      }

      id = R.id.lnRepeat;
      TextView lnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lnRepeat == null) {
        break missingId;
      }

      id = R.id.lnTime;
      TextView lnTime = ViewBindings.findChildViewById(rootView, id);
      if (lnTime == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new ListNotifBinding((ConstraintLayout) rootView, lnIsOn, lnName, lnRepeat, lnTime,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with the resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
