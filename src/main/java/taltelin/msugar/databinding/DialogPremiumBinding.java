/*
 * Inflates dialog_premium and collects its CardView root plus seven children: two image views,
 * four text views and one Button. inflate and bind together guarantee that a returned binding has
 * every field non-null. A missing id is reported as NullPointerException carrying the resource
 * name of the first child not found, and the lookups run in field order.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogPremiumBinding implements ViewBinding {
  /**
   * bind casts the layout root to CardView, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dpeBg;

  @NonNull
  public final TextView dpeFeature;

  @NonNull
  public final ImageView dpeIcon;

  @NonNull
  public final TextView dpeNotNow;

  @NonNull
  public final Button dpePro;

  @NonNull
  public final TextView dpeText;

  @NonNull
  public final TextView dpeTitle;

  /**
   * The constructor stores the views exactly as bind found them and does no further checking.
   */
  private DialogPremiumBinding(@NonNull CardView rootView, @NonNull ImageView dpeBg,
      @NonNull TextView dpeFeature, @NonNull ImageView dpeIcon, @NonNull TextView dpeNotNow,
      @NonNull Button dpePro, @NonNull TextView dpeText, @NonNull TextView dpeTitle) {
    this.rootView = rootView;
    this.dpeBg = dpeBg;
    this.dpeFeature = dpeFeature;
    this.dpeIcon = dpeIcon;
    this.dpeNotNow = dpeNotNow;
    this.dpePro = dpePro;
    this.dpeText = dpeText;
    this.dpeTitle = dpeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attaching, so the root is inflated without layout
   * parameters from a parent.
   */
  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dpeBg;
      ImageView dpeBg = ViewBindings.findChildViewById(rootView, id);
      if (dpeBg == null) {
        break missingId;
      }

      id = R.id.dpeFeature;
      TextView dpeFeature = ViewBindings.findChildViewById(rootView, id);
      if (dpeFeature == null) {
        break missingId;
      }

      id = R.id.dpeIcon;
      ImageView dpeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpeIcon == null) {
        break missingId;
      }

      id = R.id.dpeNotNow;
      TextView dpeNotNow = ViewBindings.findChildViewById(rootView, id);
      if (dpeNotNow == null) {
        break missingId;
      }

      id = R.id.dpePro;
      // findChildViewById is generic, so the assignment casts the result to Button. A view of
      // another type under this id throws ClassCastException instead of leading to the missing-id
      // path.
      Button dpePro = ViewBindings.findChildViewById(rootView, id);
      if (dpePro == null) {
        break missingId;
      }

      id = R.id.dpeText;
      TextView dpeText = ViewBindings.findChildViewById(rootView, id);
      if (dpeText == null) {
        break missingId;
      }

      id = R.id.dpeTitle;
      TextView dpeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpeTitle == null) {
        break missingId;
      }

      return new DialogPremiumBinding((CardView) rootView, dpeBg, dpeFeature, dpeIcon, dpeNotNow,
          dpePro, dpeText, dpeTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
