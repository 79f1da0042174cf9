/*
 * Exposes the list_drugs_home layout as a ConstraintLayout root and eight typed child views, among
 * them one LinearLayout, ldhPeriodL, next to its TextView and ImageView siblings. inflate hands
 * the new tree to bind, which resolves the children one by one and calls the private constructor
 * only once all eight are present. The binding holds references only; it does not set text, images
 * or visibility itself.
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

public final class ListDrugsHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ldhCircle;

  @NonNull
  public final ImageView ldhColor;

  @NonNull
  public final ImageView ldhCompleted;

  @NonNull
  public final TextView ldhName;

  @NonNull
  public final TextView ldhPeriod1;

  @NonNull
  public final TextView ldhPeriod2;

  /**
   * ldhPeriodDivider is typed as an ImageView, not a plain View, so the view under this ID must be
   * an ImageView or bind fails on the cast.
   */
  @NonNull
  public final ImageView ldhPeriodDivider;

  @NonNull
  public final LinearLayout ldhPeriodL;

  private ListDrugsHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ldhCircle,
      @NonNull ImageView ldhColor, @NonNull ImageView ldhCompleted, @NonNull TextView ldhName,
      @NonNull TextView ldhPeriod1, @NonNull TextView ldhPeriod2,
      @NonNull ImageView ldhPeriodDivider, @NonNull LinearLayout ldhPeriodL) {
    this.rootView = rootView;
    this.ldhCircle = ldhCircle;
    this.ldhColor = ldhColor;
    this.ldhCompleted = ldhCompleted;
    this.ldhName = ldhName;
    this.ldhPeriod1 = ldhPeriod1;
    this.ldhPeriod2 = ldhPeriod2;
    this.ldhPeriodDivider = ldhPeriodDivider;
    this.ldhPeriodL = ldhPeriodL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDrugsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root ends up detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDrugsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_drugs_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDrugsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order follows the constructor's parameter order. For example, if ldhCompleted is
    // missing, ldhCircle and ldhColor have already been found, id is left at R.id.ldhCompleted,
    // and ldhName through ldhPeriodL are skipped.
    missingId: {
      id = R.id.ldhCircle;
      ImageView ldhCircle = ViewBindings.findChildViewById(rootView, id);
      if (ldhCircle == null) {
        break missingId;
      }

      id = R.id.ldhColor;
      ImageView ldhColor = ViewBindings.findChildViewById(rootView, id);
      if (ldhColor == null) {
        break missingId;
      }

      id = R.id.ldhCompleted;
      ImageView ldhCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ldhCompleted == null) {
        break missingId;
      }

      id = R.id.ldhName;
      TextView ldhName = ViewBindings.findChildViewById(rootView, id);
      if (ldhName == null) {
        break missingId;
      }

      id = R.id.ldhPeriod1;
      TextView ldhPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (ldhPeriod1 == null) {
        break missingId;
      }

      id = R.id.ldhPeriod2;
      TextView ldhPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (ldhPeriod2 == null) {
        break missingId;
      }

      id = R.id.ldhPeriodDivider;
      ImageView ldhPeriodDivider = ViewBindings.findChildViewById(rootView, id);
      if (ldhPeriodDivider == null) {
        break missingId;
      }

      id = R.id.ldhPeriodL;
      LinearLayout ldhPeriodL = ViewBindings.findChildViewById(rootView, id);
      if (ldhPeriodL == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded. The root cast still throws
      // ClassCastException if the top element of list_drugs_home is not a ConstraintLayout.
      return new ListDrugsHomeBinding((ConstraintLayout) rootView, ldhCircle, ldhColor, ldhCompleted,
          ldhName, ldhPeriod1, ldhPeriod2, ldhPeriodDivider, ldhPeriodL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
