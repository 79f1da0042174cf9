/*
 * Binds the pro2 layout, a ConstraintLayout root with eight named children: three ImageViews,
 * three TextViews, a CardView and one Guideline. Its field names are the first eight of those in
 * Pro3Binding and Pro12Binding, but each class looks them up in its own layout. Instances come
 * only from bind, reached directly or through either inflate overload, and are immutable once
 * built.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class Pro2Binding implements ViewBinding {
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

  /**
   * The Guideline is checked like the other views, so the layout must give the guideline this id
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideline4;

  private Pro2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView am3L1I1,
      @NonNull ImageView am3L1I2, @NonNull TextView am3L1T, @NonNull TextView am3L1T1,
      @NonNull TextView am3L1T2, @NonNull ImageView am3L1VS, @NonNull CardView cardView2,
      @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.am3L1I1 = am3L1I1;
    this.am3L1I2 = am3L1I2;
    this.am3L1T = am3L1T;
    this.am3L1T1 = am3L1T1;
    this.am3L1T2 = am3L1T2;
    this.am3L1VS = am3L1VS;
    this.cardView2 = cardView2;
    this.guideline4 = guideline4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pro2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without container layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pro2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout parameters yet returns the pro2
    // root; the addView below then attaches it, and throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.pro2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pro2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup break out with id holding that view's id; for
    // example, with cardView2 absent, id is R.id.cardView2 and guideline4 is never looked up.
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

      // Only reached when all eight views were found; the root cast throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new Pro2Binding((ConstraintLayout) rootView, am3L1I1, am3L1I2, am3L1T, am3L1T1,
          am3L1T2, am3L1VS, cardView2, guideline4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
