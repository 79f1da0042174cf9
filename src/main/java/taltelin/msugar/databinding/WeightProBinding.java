/*
 * Binds the weight_pro layout: one ImageView and two TextViews found by ID, plus the root
 * ConstraintLayout exposed a second time as wwProParent. inflate builds the tree and calls bind,
 * which throws a NullPointerException naming the first ID it fails to find.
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

public final class WeightProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  /**
   * The root layout itself; it holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout wwProParent;

  @NonNull
  public final TextView wwProText1;

  @NonNull
  public final TextView wwProText2;

  private WeightProBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout wwProParent, @NonNull TextView wwProText1,
      @NonNull TextView wwProText2) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.wwProParent = wwProParent;
    this.wwProText1 = wwProText1;
    this.wwProText2 = wwProText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root for bind, while parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.weight_pro, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightProBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Only imageView7, wwProText1 and wwProText2 are looked up. If imageView7 is missing, the
    // break comes before wwProParent is assigned.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the root is
      // taken by casting rootView. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout wwProParent = (ConstraintLayout) rootView;

      id = R.id.wwProText1;
      TextView wwProText1 = ViewBindings.findChildViewById(rootView, id);
      if (wwProText1 == null) {
        break missingId;
      }

      id = R.id.wwProText2;
      TextView wwProText2 = ViewBindings.findChildViewById(rootView, id);
      if (wwProText2 == null) {
        break missingId;
      }

      return new WeightProBinding((ConstraintLayout) rootView, imageView7, wwProParent, wwProText1,
          wwProText2);
    }
    // Names the last ID attempted, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
