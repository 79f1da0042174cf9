/*
 * Wraps the home2 layout, a ConstraintLayout root with five required descendant views, plus the
 * root itself exposed a second time as fhInsL. inflate creates the layout and passes its root to
 * bind. bind checks the descendants in field order, stopping at the first absent one and throwing
 * NullPointerException with its resource name. A returned binding therefore has every field set,
 * and fhInsL and getRoot return the same object.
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

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Home2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fhInsDaily;

  /**
   * Same object that getRoot returns, so changes made through either reference act on one view.
   */
  @NonNull
  public final ConstraintLayout fhInsL;

  @NonNull
  public final TextView fhInsLong;

  @NonNull
  public final TextView fhInsShort;

  @NonNull
  public final MaterialTextView fhInsT;

  @NonNull
  public final TextView fsInsLeft;

  @NonNull
  public final ImageView fsPeople;

  private Home2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView fhInsDaily,
      @NonNull ConstraintLayout fhInsL, @NonNull TextView fhInsLong, @NonNull TextView fhInsShort,
      @NonNull MaterialTextView fhInsT, @NonNull TextView fsInsLeft, @NonNull ImageView fsPeople) {
    this.rootView = rootView;
    this.fhInsDaily = fhInsDaily;
    this.fhInsL = fhInsL;
    this.fhInsLong = fhInsLong;
    this.fhInsShort = fhInsShort;
    this.fhInsT = fhInsT;
    this.fsInsLeft = fsInsLeft;
    this.fsPeople = fsPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is kept false so the root, not the parent, reaches bind; attachToParent=true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.fhInsDaily;
      TextView fhInsDaily = ViewBindings.findChildViewById(rootView, id);
      if (fhInsDaily == null) {
        break missingId;
      }

      // fhInsL is the root layout itself
      ConstraintLayout fhInsL = (ConstraintLayout) rootView;

      // The root is taken by cast above because findChildViewById searches only below the view it
      // is given and would never return the root. No id is assigned for it, so a failure at this
      // step reports fhInsLong.
      id = R.id.fhInsLong;
      TextView fhInsLong = ViewBindings.findChildViewById(rootView, id);
      if (fhInsLong == null) {
        break missingId;
      }

      id = R.id.fhInsShort;
      TextView fhInsShort = ViewBindings.findChildViewById(rootView, id);
      if (fhInsShort == null) {
        break missingId;
      }

      id = R.id.fhInsT;
      MaterialTextView fhInsT = ViewBindings.findChildViewById(rootView, id);
      if (fhInsT == null) {
        break missingId;
      }

      id = R.id.fsInsLeft;
      TextView fsInsLeft = ViewBindings.findChildViewById(rootView, id);
      if (fsInsLeft == null) {
        break missingId;
      }

      id = R.id.fsPeople;
      ImageView fsPeople = ViewBindings.findChildViewById(rootView, id);
      if (fsPeople == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as fhInsL; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new Home2Binding((ConstraintLayout) rootView, fhInsDaily, fhInsL, fhInsLong,
          fhInsShort, fhInsT, fsInsLeft, fsPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
