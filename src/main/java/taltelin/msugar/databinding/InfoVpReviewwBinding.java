/*
 * Binds the info_vp_revieww layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout, four image views, a text view, a button and a LinearLayout. inflate creates
 * R.layout.info_vp_revieww and passes the root to bind, which performs eight ID lookups in field
 * order and reuses the root as ivprParent. Only when all eight find a view is the binding built,
 * so every public field is non-null and ivprParent is the same object as getRoot(). The first
 * lookup to fail skips the rest and leads to a NullPointerException naming that ID.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class InfoVpReviewwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivprLike;

  @NonNull
  public final ImageView ivprLikeL;

  @NonNull
  public final ImageView ivprLikeNo;

  @NonNull
  public final ImageView ivprLikeNoL;

  @NonNull
  public final TextView ivprLikeT;

  @NonNull
  public final ConstraintLayout ivprParent;

  @NonNull
  public final Button ivprSend;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Parameters follow the field order; bind passes the root twice, once as rootView and once as
   * ivprParent.
   */
  private InfoVpReviewwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivprLike,
      @NonNull ImageView ivprLikeL, @NonNull ImageView ivprLikeNo,
      @NonNull ImageView ivprLikeNoL, @NonNull TextView ivprLikeT,
      @NonNull ConstraintLayout ivprParent, @NonNull Button ivprSend,
      @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivprLike = ivprLike;
    this.ivprLikeL = ivprLikeL;
    this.ivprLikeNo = ivprLikeNo;
    this.ivprLikeNoL = ivprLikeNoL;
    this.ivprLikeT = ivprLikeT;
    this.ivprParent = ivprParent;
    this.ivprSend = ivprSend;
    this.linearLayout5 = linearLayout5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoVpReviewwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVpReviewwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_vp_revieww, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this addView call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVpReviewwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the first five lookups succeed and ivprLikeT is missing, id is R.id.ivprLikeT at
    // the break, the ivprSend and linearLayout5 lookups are skipped, and the exception names
    // ivprLikeT.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivprLike;
      ImageView ivprLike = ViewBindings.findChildViewById(rootView, id);
      if (ivprLike == null) {
        break missingId;
      }

      id = R.id.ivprLikeL;
      ImageView ivprLikeL = ViewBindings.findChildViewById(rootView, id);
      if (ivprLikeL == null) {
        break missingId;
      }

      id = R.id.ivprLikeNo;
      ImageView ivprLikeNo = ViewBindings.findChildViewById(rootView, id);
      if (ivprLikeNo == null) {
        break missingId;
      }

      id = R.id.ivprLikeNoL;
      ImageView ivprLikeNoL = ViewBindings.findChildViewById(rootView, id);
      if (ivprLikeNoL == null) {
        break missingId;
      }

      id = R.id.ivprLikeT;
      TextView ivprLikeT = ViewBindings.findChildViewById(rootView, id);
      if (ivprLikeT == null) {
        break missingId;
      }

      // Assigning the root here performs no lookup and leaves id unchanged; a root of another type
      // throws ClassCastException.
      ConstraintLayout ivprParent = (ConstraintLayout) rootView;

      id = R.id.ivprSend;
      Button ivprSend = ViewBindings.findChildViewById(rootView, id);
      if (ivprSend == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; four arguments share the
      // ImageView type, so a swap would still compile but bind the wrong views.
      return new InfoVpReviewwBinding((ConstraintLayout) rootView, constraintLayout, ivprLike,
          ivprLikeL, ivprLikeNo, ivprLikeNoL, ivprLikeT, ivprParent, ivprSend, linearLayout5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
