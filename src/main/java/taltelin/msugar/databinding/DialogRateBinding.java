/*
 * Binds dialog_rate, a CardView holding one text view and two Buttons. inflate creates the tree
 * and passes its root to bind. bind requires all three children and throws naming the first
 * missing id.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogRateBinding implements ViewBinding {
  /**
   * bind casts the layout root to CardView, so the layout must keep that root type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView drLater;

  @NonNull
  public final Button drNever;

  @NonNull
  public final Button drRate;

  private DialogRateBinding(@NonNull CardView rootView, @NonNull TextView drLater,
      @NonNull Button drNever, @NonNull Button drRate) {
    this.rootView = rootView;
    this.drLater = drLater;
    this.drNever = drNever;
    this.drRate = drRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so nothing is attached and the root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, which bind then casts to
    // CardView.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order drLater, drNever, drRate, and the first null among them decides
    // which id is reported.
    missingId: {
      id = R.id.drLater;
      TextView drLater = ViewBindings.findChildViewById(rootView, id);
      if (drLater == null) {
        break missingId;
      }

      id = R.id.drNever;
      Button drNever = ViewBindings.findChildViewById(rootView, id);
      if (drNever == null) {
        break missingId;
      }

      id = R.id.drRate;
      Button drRate = ViewBindings.findChildViewById(rootView, id);
      if (drRate == null) {
        break missingId;
      }

      // All three views were found at this point, so every field of the binding is non-null.
      return new DialogRateBinding((CardView) rootView, drLater, drNever, drRate);
    }
    // The numeric id is turned into its resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
