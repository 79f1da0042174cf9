/*
 * Binds dialog_rate2: a CardView root with an image view, a Button, a RatingBar and three text
 * views. bind searches for the six children in declaration order and returns a binding only if all
 * are present. Otherwise it throws with the name of the first missing id.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogRate2Binding implements ViewBinding {
  /**
   * bind casts the layout root to CardView, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dr2Icon;

  @NonNull
  public final Button dr2Rate;

  @NonNull
  public final RatingBar dr2Rating;

  @NonNull
  public final TextView dr2T1;

  @NonNull
  public final TextView dr2T2;

  /**
   * drTitle uses the id R.id.drTitle, the same id DialogRangeBinding looks up. Each lookup is
   * limited to its own root, so each binding gets its own view.
   */
  @NonNull
  public final TextView drTitle;

  private DialogRate2Binding(@NonNull CardView rootView, @NonNull ImageView dr2Icon,
      @NonNull Button dr2Rate, @NonNull RatingBar dr2Rating, @NonNull TextView dr2T1,
      @NonNull TextView dr2T2, @NonNull TextView drTitle) {
    this.rootView = rootView;
    this.dr2Icon = dr2Icon;
    this.dr2Rate = dr2Rate;
    this.dr2Rating = dr2Rating;
    this.dr2T1 = dr2T1;
    this.dr2T2 = dr2T2;
    this.drTitle = drTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Whether the view is attached is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_rate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRate2Binding bind(@NonNull View rootView) {
    int id;
    // A break from any of the six checks skips the return and reaches the throw after this block.
    missingId: {
      id = R.id.dr2Icon;
      ImageView dr2Icon = ViewBindings.findChildViewById(rootView, id);
      if (dr2Icon == null) {
        break missingId;
      }

      id = R.id.dr2Rate;
      Button dr2Rate = ViewBindings.findChildViewById(rootView, id);
      if (dr2Rate == null) {
        break missingId;
      }

      id = R.id.dr2Rating;
      RatingBar dr2Rating = ViewBindings.findChildViewById(rootView, id);
      if (dr2Rating == null) {
        break missingId;
      }

      id = R.id.dr2T1;
      TextView dr2T1 = ViewBindings.findChildViewById(rootView, id);
      if (dr2T1 == null) {
        break missingId;
      }

      id = R.id.dr2T2;
      TextView dr2T2 = ViewBindings.findChildViewById(rootView, id);
      if (dr2T2 == null) {
        break missingId;
      }

      id = R.id.drTitle;
      TextView drTitle = ViewBindings.findChildViewById(rootView, id);
      if (drTitle == null) {
        break missingId;
      }

      // The binding receives the views in the same order in which they were looked up.
      return new DialogRate2Binding((CardView) rootView, dr2Icon, dr2Rate, dr2Rating, dr2T1, dr2T2,
          drTitle);
    }
    // Example: if dr2Rating is missing, id equals R.id.dr2Rating here, and dr2T1, dr2T2 and
    // drTitle were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
