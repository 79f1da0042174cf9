/*
 * Binds the pro3 layout, a ConstraintLayout root with twelve named children: three ImageViews,
 * three TextViews, a CardView, two Guidelines, one LinearLayout and two plain Views. Pro4Binding
 * declares the same twelve fields and Pro12Binding adds linearLayout5 to them, yet each binds
 * against its own layout resource. Every route, either inflate overload or a direct bind call,
 * finishes in bind, which finds the children in field order and constructs the immutable object
 * only when none is absent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class Pro3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView am3L1I1;

  @NonNull
  public final ImageView am3L1I2;

  @NonNull
  public final TextView am3L1T;

  @NonNull
  public final TextView am3L1T1;

  @NonNull
  public final TextView am3L1T2;

  @NonNull
  public final ImageView am3L1VS;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Declared as plain View, so the lookup accepts any view with this id; the narrower typed
   * lookups throw ClassCastException at assignment when the found view is of another class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  private Pro3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView am3L1I1,
      @NonNull ImageView am3L1I2, @NonNull TextView am3L1T, @NonNull TextView am3L1T1,
      @NonNull TextView am3L1T2, @NonNull ImageView am3L1VS, @NonNull CardView cardView2,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull LinearLayout linearLayout2, @NonNull View view, @NonNull View view3) {
    this.rootView = rootView;
    this.am3L1I1 = am3L1I1;
    this.am3L1I2 = am3L1I2;
    this.am3L1T = am3L1T;
    this.am3L1T1 = am3L1T1;
    this.am3L1T2 = am3L1T2;
    this.am3L1VS = am3L1VS;
    this.cardView2 = cardView2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.linearLayout2 = linearLayout2;
    this.view = view;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pro3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no container layout parameters and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pro3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the pro3 root even when parent is given;
    // attaching happens next, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pro3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pro3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view; a
    // tree lacking guideline5 and view3 reports guideline5 and skips the remaining lookups.
    missingId: {
      id = R.id.am3L1I1;
      ImageView am3L1I1 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1I1 == null) {
        break missingId;
      }

      id = R.id.am3L1I2;
      ImageView am3L1I2 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1I2 == null) {
        break missingId;
      }

      id = R.id.am3L1T;
      TextView am3L1T = ViewBindings.findChildViewById(rootView, id);
      if (am3L1T == null) {
        break missingId;
      }

      id = R.id.am3L1T1;
      TextView am3L1T1 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1T1 == null) {
        break missingId;
      }

      id = R.id.am3L1T2;
      TextView am3L1T2 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1T2 == null) {
        break missingId;
      }

      id = R.id.am3L1VS;
      ImageView am3L1VS = ViewBindings.findChildViewById(rootView, id);
      if (am3L1VS == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // All twelve children were found; casting the root to ConstraintLayout throws
      // ClassCastException if another kind of root was passed.
      return new Pro3Binding((ConstraintLayout) rootView, am3L1I1, am3L1I2, am3L1T, am3L1T1,
          am3L1T2, am3L1VS, cardView2, guideline4, guideline5, linearLayout2, view, view3);
    }
    // The resource name of the failed id makes the message readable instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
