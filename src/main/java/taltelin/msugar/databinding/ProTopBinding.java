/*
 * Provides typed references into the pro_top layout: a Guideline, an ImageView and three TextViews
 * under a ConstraintLayout root. inflate builds the tree from R.layout.pro_top and calls bind.
 * bind resolves the five IDs in declaration order. It throws on the first one not found, and
 * otherwise builds the binding with every reference fixed for its lifetime.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ProTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View used by ConstraintLayout for positioning. It is looked up like any other
   * child, so its ID must exist for bind to succeed.
   */
  @NonNull
  public final Guideline guideline6;

  /**
   * Declared as TextView, so any TextView subclass under R.id.ptButtonLike satisfies bind.
   */
  @NonNull
  public final TextView ptButtonLike;

  @NonNull
  public final ImageView ptImage;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  private ProTopBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline6,
      @NonNull TextView ptButtonLike, @NonNull ImageView ptImage, @NonNull TextView textView44,
      @NonNull TextView textView45) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.ptButtonLike = ptButtonLike;
    this.ptImage = ptImage;
    this.textView44 = textView44;
    this.textView45 = textView45;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is not
    // attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false leaves attaching to the explicit addView below, so a null parent is
    // only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.pro_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ptButtonLike;
      TextView ptButtonLike = ViewBindings.findChildViewById(rootView, id);
      if (ptButtonLike == null) {
        break missingId;
      }

      id = R.id.ptImage;
      ImageView ptImage = ViewBindings.findChildViewById(rootView, id);
      if (ptImage == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ProTopBinding((ConstraintLayout) rootView, guideline6, ptButtonLike, ptImage,
          textView44, textView45);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
