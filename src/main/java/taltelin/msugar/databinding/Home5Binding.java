/*
 * Wraps the home5 layout, a ConstraintLayout root with seven required descendant views: an image,
 * four text views, a ChipGroup and a MaterialTextView. inflate passes the new root to bind. bind
 * finds the views by id in field order, stops at the first missing one and throws
 * NullPointerException with its resource name. A binding returned from bind therefore has no null
 * fields, and getRoot gives back the same ConstraintLayout it was bound to.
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

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Home5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fhDoc1I;

  @NonNull
  public final TextView fhDoc1T1;

  @NonNull
  public final TextView fhDoc1T2;

  @NonNull
  public final TextView fhDoc2T1;

  /**
   * Typed as ChipGroup, so bind fails with ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final ChipGroup fhDoc2T2;

  @NonNull
  public final TextView fhDoc2T3;

  @NonNull
  public final MaterialTextView fhDocT;

  /**
   * Private; reached only from bind, once all seven lookups have returned non-null views.
   */
  private Home5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView fhDoc1I,
      @NonNull TextView fhDoc1T1, @NonNull TextView fhDoc1T2, @NonNull TextView fhDoc2T1,
      @NonNull ChipGroup fhDoc2T2, @NonNull TextView fhDoc2T3, @NonNull MaterialTextView fhDocT) {
    this.rootView = rootView;
    this.fhDoc1I = fhDoc1I;
    this.fhDoc1T1 = fhDoc1T1;
    this.fhDoc1T2 = fhDoc1T2;
    this.fhDoc2T1 = fhDoc2T1;
    this.fhDoc2T2 = fhDoc2T2;
    this.fhDoc2T3 = fhDoc2T3;
    this.fhDocT = fhDocT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag stays false so bind receives the layout root rather than the parent;
    // attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.home5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home5Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.fhDoc1I;
      ImageView fhDoc1I = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc1I == null) {
        break missingId;
      }

      id = R.id.fhDoc1T1;
      TextView fhDoc1T1 = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc1T1 == null) {
        break missingId;
      }

      id = R.id.fhDoc1T2;
      TextView fhDoc1T2 = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc1T2 == null) {
        break missingId;
      }

      id = R.id.fhDoc2T1;
      TextView fhDoc2T1 = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc2T1 == null) {
        break missingId;
      }

      id = R.id.fhDoc2T2;
      ChipGroup fhDoc2T2 = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc2T2 == null) {
        break missingId;
      }

      id = R.id.fhDoc2T3;
      TextView fhDoc2T3 = ViewBindings.findChildViewById(rootView, id);
      if (fhDoc2T3 == null) {
        break missingId;
      }

      id = R.id.fhDocT;
      MaterialTextView fhDocT = ViewBindings.findChildViewById(rootView, id);
      if (fhDocT == null) {
        break missingId;
      }

      return new Home5Binding((ConstraintLayout) rootView, fhDoc1I, fhDoc1T1, fhDoc1T2, fhDoc2T1,
          fhDoc2T2, fhDoc2T3, fhDocT);
    }
    // Reached only by a break, when id holds the id of the failed lookup. For example, with
    // fhDoc2T2 absent, the message names that view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
