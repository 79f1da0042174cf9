/*
 * Wraps an inflated activity_info_viewer layout, whose root must be a ConstraintLayout, and
 * exposes 14 of its descendant views as final fields. Both inflate overloads end in bind. bind
 * looks each child up by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming it. Only when every lookup succeeds does it build an instance, so
 * callers get either a fully populated binding or an exception, never one with null fields.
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
import androidx.viewpager2.widget.ViewPager2;

import taltelin.msugar.R;
import taltelin.msugar.classes.info.MInfoProgress;

public final class ActivityInfoViewerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aivClose;

  @NonNull
  public final ImageView aivFaq;

  @NonNull
  public final ImageView aivFaqI1;

  @NonNull
  public final ImageView aivFaqI2;

  @NonNull
  public final TextView aivFaqOk;

  @NonNull
  public final ConstraintLayout aivFaqP;

  @NonNull
  public final TextView aivFaqT1;

  @NonNull
  public final TextView aivFaqT2;

  @NonNull
  public final TextView aivFaqT3;

  @NonNull
  public final ImageView aivPremium;

  /**
   * Typed as MInfoProgress, so the view with this id must be of that class or a subclass;
   * otherwise bind fails with a ClassCastException at its lookup rather than with the missing-view
   * message.
   */
  @NonNull
  public final MInfoProgress aivProgress;

  @NonNull
  public final View aivSurface;

  @NonNull
  public final ViewPager2 aivVP;

  /**
   * A ConstraintLayout Guideline is a layout helper that other views constrain to, but it is still
   * a view with an id, so bind requires it like any other child.
   */
  @NonNull
  public final Guideline guideline7;

  private ActivityInfoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aivClose, @NonNull ImageView aivFaq, @NonNull ImageView aivFaqI1,
      @NonNull ImageView aivFaqI2, @NonNull TextView aivFaqOk,
      @NonNull ConstraintLayout aivFaqP, @NonNull TextView aivFaqT1, @NonNull TextView aivFaqT2,
      @NonNull TextView aivFaqT3, @NonNull ImageView aivPremium,
      @NonNull MInfoProgress aivProgress, @NonNull View aivSurface, @NonNull ViewPager2 aivVP,
      @NonNull Guideline guideline7) {
    this.rootView = rootView;
    this.aivClose = aivClose;
    this.aivFaq = aivFaq;
    this.aivFaqI1 = aivFaqI1;
    this.aivFaqI2 = aivFaqI2;
    this.aivFaqOk = aivFaqOk;
    this.aivFaqP = aivFaqP;
    this.aivFaqT1 = aivFaqT1;
    this.aivFaqT2 = aivFaqT2;
    this.aivFaqT3 = aivFaqT3;
    this.aivPremium = aivPremium;
    this.aivProgress = aivProgress;
    this.aivSurface = aivSurface;
    this.aivVP = aivVP;
    this.guideline7 = guideline7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, because attaching here would make the
    // inflater return the parent instead of the layout root, which bind needs. The parent, when
    // given, still supplies layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_info_viewer, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoViewerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of the block with id still holding the id that was not found.
    // A full pass returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.aivClose;
      ImageView aivClose = ViewBindings.findChildViewById(rootView, id);
      if (aivClose == null) {
        break missingId;
      }

      id = R.id.aivFaq;
      ImageView aivFaq = ViewBindings.findChildViewById(rootView, id);
      if (aivFaq == null) {
        break missingId;
      }

      id = R.id.aivFaqI1;
      ImageView aivFaqI1 = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqI1 == null) {
        break missingId;
      }

      id = R.id.aivFaqI2;
      ImageView aivFaqI2 = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqI2 == null) {
        break missingId;
      }

      id = R.id.aivFaqOk;
      TextView aivFaqOk = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqOk == null) {
        break missingId;
      }

      id = R.id.aivFaqP;
      ConstraintLayout aivFaqP = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqP == null) {
        break missingId;
      }

      id = R.id.aivFaqT1;
      TextView aivFaqT1 = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqT1 == null) {
        break missingId;
      }

      id = R.id.aivFaqT2;
      TextView aivFaqT2 = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqT2 == null) {
        break missingId;
      }

      id = R.id.aivFaqT3;
      TextView aivFaqT3 = ViewBindings.findChildViewById(rootView, id);
      if (aivFaqT3 == null) {
        break missingId;
      }

      id = R.id.aivPremium;
      ImageView aivPremium = ViewBindings.findChildViewById(rootView, id);
      if (aivPremium == null) {
        break missingId;
      }

      id = R.id.aivProgress;
      MInfoProgress aivProgress = ViewBindings.findChildViewById(rootView, id);
      if (aivProgress == null) {
        break missingId;
      }

      id = R.id.aivSurface;
      View aivSurface = ViewBindings.findChildViewById(rootView, id);
      if (aivSurface == null) {
        break missingId;
      }

      id = R.id.aivVP;
      ViewPager2 aivVP = ViewBindings.findChildViewById(rootView, id);
      if (aivVP == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root fails here with
      // ClassCastException, after all child lookups have passed.
      return new ActivityInfoViewerBinding((ConstraintLayout) rootView, aivClose, aivFaq, aivFaqI1,
          aivFaqI2, aivFaqOk, aivFaqP, aivFaqT1, aivFaqT2, aivFaqT3, aivPremium, aivProgress,
          aivSurface, aivVP, guideline7);
    }
    // Example: if aivFaq is absent, aivClose was found, id still holds R.id.aivFaq, and the
    // message ends with its full name of the form package:id/aivFaq. This local can share the
    // label's name because Java keeps label names apart from variable names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
