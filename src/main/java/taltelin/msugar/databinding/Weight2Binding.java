/*
 * Binds the views of the weight_2 layout to typed final fields, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which hand the new root to bind, or call bind on a root they already hold. bind resolves sixteen
 * IDs in a fixed order and throws a NullPointerException naming the first one it cannot find, so a
 * binding only exists when every view is present. getRoot returns the ConstraintLayout that all
 * the fields were found under.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;
import taltelin.msugar.classes.weight.BmiView;
import taltelin.msugar.classes.weight.FatView;

public final class Weight2Binding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ww2Add;

  /**
   * Custom BmiView from the weight classes package. bind assigns the found view to this type, so a
   * view of another class at this ID fails with ClassCastException.
   */
  @NonNull
  public final BmiView ww2Bmi;

  @NonNull
  public final ImageView ww2BmiInfo;

  @NonNull
  public final TextView ww2BmiTitle;

  @NonNull
  public final ImageView ww2Change1;

  @NonNull
  public final TextView ww2Change2;

  @NonNull
  public final TextView ww2Data;

  @NonNull
  public final TextView ww2DataEnter;

  @NonNull
  public final TextView ww2Date;

  @NonNull
  public final FatView ww2Fat;

  @NonNull
  public final ImageView ww2FatInfo;

  @NonNull
  public final TextView ww2FatTitle;

  /**
   * A ConstraintLayout Barrier, a helper that positions against the edge of the views it
   * references rather than drawing anything itself.
   */
  @NonNull
  public final Barrier ww2ND;

  @NonNull
  public final MaterialTextView ww2Title;

  @NonNull
  public final TextView ww2Weight;

  @NonNull
  public final LinearLayout ww2WeightL;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private Weight2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ww2Add,
      @NonNull BmiView ww2Bmi, @NonNull ImageView ww2BmiInfo, @NonNull TextView ww2BmiTitle,
      @NonNull ImageView ww2Change1, @NonNull TextView ww2Change2, @NonNull TextView ww2Data,
      @NonNull TextView ww2DataEnter, @NonNull TextView ww2Date, @NonNull FatView ww2Fat,
      @NonNull ImageView ww2FatInfo, @NonNull TextView ww2FatTitle, @NonNull Barrier ww2ND,
      @NonNull MaterialTextView ww2Title, @NonNull TextView ww2Weight,
      @NonNull LinearLayout ww2WeightL) {
    this.rootView = rootView;
    this.ww2Add = ww2Add;
    this.ww2Bmi = ww2Bmi;
    this.ww2BmiInfo = ww2BmiInfo;
    this.ww2BmiTitle = ww2BmiTitle;
    this.ww2Change1 = ww2Change1;
    this.ww2Change2 = ww2Change2;
    this.ww2Data = ww2Data;
    this.ww2DataEnter = ww2DataEnter;
    this.ww2Date = ww2Date;
    this.ww2Fat = ww2Fat;
    this.ww2FatInfo = ww2FatInfo;
    this.ww2FatTitle = ww2FatTitle;
    this.ww2ND = ww2ND;
    this.ww2Title = ww2Title;
    this.ww2Weight = ww2Weight;
    this.ww2WeightL = ww2WeightL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static Weight2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Weight2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent from the root's attributes. It still returns the layout root rather than parent, and
    // the actual attach is left to the next step.
    View root = inflater.inflate(R.layout.weight_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static Weight2Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Each lookup writes its ID into id before searching, so when a null result breaks out of this
    // block, id holds the ID that failed. For example, if ww2Add through ww2DataEnter are found
    // but ww2Date is not, the break leaves id as R.id.ww2Date and nothing later is searched.
    missingId: {
      id = R.id.ww2Add;
      // findChildViewById searches below rootView, not rootView itself. It returns null when
      // rootView is not a ViewGroup, which makes this first check fail.
      ImageView ww2Add = ViewBindings.findChildViewById(rootView, id);
      if (ww2Add == null) {
        break missingId;
      }

      id = R.id.ww2Bmi;
      BmiView ww2Bmi = ViewBindings.findChildViewById(rootView, id);
      if (ww2Bmi == null) {
        break missingId;
      }

      id = R.id.ww2BmiInfo;
      ImageView ww2BmiInfo = ViewBindings.findChildViewById(rootView, id);
      if (ww2BmiInfo == null) {
        break missingId;
      }

      id = R.id.ww2BmiTitle;
      TextView ww2BmiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ww2BmiTitle == null) {
        break missingId;
      }

      id = R.id.ww2Change1;
      ImageView ww2Change1 = ViewBindings.findChildViewById(rootView, id);
      if (ww2Change1 == null) {
        break missingId;
      }

      id = R.id.ww2Change2;
      TextView ww2Change2 = ViewBindings.findChildViewById(rootView, id);
      if (ww2Change2 == null) {
        break missingId;
      }

      id = R.id.ww2Data;
      TextView ww2Data = ViewBindings.findChildViewById(rootView, id);
      if (ww2Data == null) {
        break missingId;
      }

      id = R.id.ww2DataEnter;
      TextView ww2DataEnter = ViewBindings.findChildViewById(rootView, id);
      if (ww2DataEnter == null) {
        break missingId;
      }

      id = R.id.ww2Date;
      TextView ww2Date = ViewBindings.findChildViewById(rootView, id);
      if (ww2Date == null) {
        break missingId;
      }

      id = R.id.ww2Fat;
      FatView ww2Fat = ViewBindings.findChildViewById(rootView, id);
      if (ww2Fat == null) {
        break missingId;
      }

      id = R.id.ww2FatInfo;
      ImageView ww2FatInfo = ViewBindings.findChildViewById(rootView, id);
      if (ww2FatInfo == null) {
        break missingId;
      }

      id = R.id.ww2FatTitle;
      TextView ww2FatTitle = ViewBindings.findChildViewById(rootView, id);
      if (ww2FatTitle == null) {
        break missingId;
      }

      id = R.id.ww2ND;
      Barrier ww2ND = ViewBindings.findChildViewById(rootView, id);
      if (ww2ND == null) {
        break missingId;
      }

      id = R.id.ww2Title;
      MaterialTextView ww2Title = ViewBindings.findChildViewById(rootView, id);
      if (ww2Title == null) {
        break missingId;
      }

      id = R.id.ww2Weight;
      TextView ww2Weight = ViewBindings.findChildViewById(rootView, id);
      if (ww2Weight == null) {
        break missingId;
      }

      id = R.id.ww2WeightL;
      LinearLayout ww2WeightL = ViewBindings.findChildViewById(rootView, id);
      if (ww2WeightL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new Weight2Binding((ConstraintLayout) rootView, ww2Add, ww2Bmi, ww2BmiInfo, ww2BmiTitle,
          ww2Change1, ww2Change2, ww2Data, ww2DataEnter, ww2Date, ww2Fat, ww2FatInfo, ww2FatTitle,
          ww2ND, ww2Title, ww2Weight, ww2WeightL);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
