/*
 * Gives typed access to the seven children of the list_drugs layout, which sit under a
 * ConstraintLayout root: four TextViews, two ImageViews and a LinearLayout. Views are created in
 * inflate and looked up once in bind, which throws if any of them is missing. Code holding a
 * ListDrugsBinding can therefore use every field without null checks.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListDrugsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ldCircle;

  @NonNull
  public final ImageView ldColor;

  @NonNull
  public final TextView ldDose;

  @NonNull
  public final TextView ldFreq;

  @NonNull
  public final TextView ldName;

  @NonNull
  public final TextView ldPeriod;

  /**
   * Unlike the other fields, this one has no ld prefix. It is matched to R.id.linearLayout and
   * must be a LinearLayout in the layout file, or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private ListDrugsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ldCircle,
      @NonNull ImageView ldColor, @NonNull TextView ldDose, @NonNull TextView ldFreq,
      @NonNull TextView ldName, @NonNull TextView ldPeriod, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.ldCircle = ldCircle;
    this.ldColor = ldColor;
    this.ldDose = ldDose;
    this.ldFreq = ldFreq;
    this.ldName = ldName;
    this.ldPeriod = ldPeriod;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView is called when attachToParent is set,
    // so the returned binding's root is the same view in both cases. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.list_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDrugsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so whichever lookup comes back null leaves
    // that exact ID behind for the error message after the block. The remaining views are not
    // looked up.
    missingId: {
      id = R.id.ldCircle;
      ImageView ldCircle = ViewBindings.findChildViewById(rootView, id);
      if (ldCircle == null) {
        break missingId;
      }

      id = R.id.ldColor;
      ImageView ldColor = ViewBindings.findChildViewById(rootView, id);
      if (ldColor == null) {
        break missingId;
      }

      id = R.id.ldDose;
      TextView ldDose = ViewBindings.findChildViewById(rootView, id);
      if (ldDose == null) {
        break missingId;
      }

      id = R.id.ldFreq;
      TextView ldFreq = ViewBindings.findChildViewById(rootView, id);
      if (ldFreq == null) {
        break missingId;
      }

      id = R.id.ldName;
      TextView ldName = ViewBindings.findChildViewById(rootView, id);
      if (ldName == null) {
        break missingId;
      }

      id = R.id.ldPeriod;
      TextView ldPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ldPeriod == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ListDrugsBinding((ConstraintLayout) rootView, ldCircle, ldColor, ldDose, ldFreq,
          ldName, ldPeriod, linearLayout);
    }
    // getResourceName gives a string in package:type/entry form, so the exception message names
    // the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
