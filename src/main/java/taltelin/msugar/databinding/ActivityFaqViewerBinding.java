/*
 * Gives typed access to the views of the activity_faq_viewer layout, so callers can reach them
 * without looking each one up again. An instance comes from inflate, which builds the view tree
 * and passes it to bind, or from bind alone on a tree that is already inflated. bind looks up
 * fourteen ids below the root in a fixed order and builds the object only if all fourteen are
 * found. Otherwise it throws, naming the first id it could not find. The references are final, so
 * they point at the same views for the life of the instance.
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

public final class ActivityFaqViewerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts it to ConstraintLayout,
   * so any other root type fails there.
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
   * Uses a view class from the app's own package; bind still requires it under this id like the
   * platform views.
   */
  @NonNull
  public final MInfoProgress aivProgress;

  @NonNull
  public final View aivSurface;

  @NonNull
  public final ViewPager2 aivVP;

  /**
   * Guideline is a ConstraintLayout helper rather than a visible widget, but bind treats it as
   * required all the same.
   */
  @NonNull
  public final Guideline guideline7;

  /**
   * Private, so bind is the only way in; the constructor checks nothing and relies on bind having
   * found every view first.
   */
  private ActivityFaqViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aivClose,
      @NonNull ImageView aivFaq, @NonNull ImageView aivFaqI1, @NonNull ImageView aivFaqI2,
      @NonNull TextView aivFaqOk, @NonNull ConstraintLayout aivFaqP, @NonNull TextView aivFaqT1,
      @NonNull TextView aivFaqT2, @NonNull TextView aivFaqT3, @NonNull ImageView aivPremium,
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

  /**
   * Without a parent the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityFaqViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent, if given, only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_faq_viewer, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and a direct bind share the same lookup, so both fail the same way when a view is
    // missing.
    return bind(root);
  }

  @NonNull
  public static ActivityFaqViewerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.aivClose;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException here rather than giving null.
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

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityFaqViewerBinding((ConstraintLayout) rootView, aivClose, aivFaq, aivFaqI1,
          aivFaqI2, aivFaqOk, aivFaqP, aivFaqT1, aivFaqT2, aivFaqT3, aivPremium, aivProgress,
          aivSurface, aivVP, guideline7);
    }
    // Reached only through a break, so id is the first one not found; for example, if aivFaqI1 is
    // missing, the three ids before it were found and the message names the aivFaqI1 resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
