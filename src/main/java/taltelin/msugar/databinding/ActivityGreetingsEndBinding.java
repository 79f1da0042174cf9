/*
 * Binds the activity_greetings_end layout to 21 typed fields under a ConstraintLayout root. The
 * fields range from text and image views to nested ConstraintLayouts, a NestedScrollView, a plain
 * View and the app's ObEndProgress view. The inflate methods build the view tree and pass its root
 * to bind, which checks each id in field order; only a complete set of views reaches the private
 * constructor, and the first gap throws an exception naming the missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import taltelin.msugar.R;
import taltelin.msugar.presentation.onboarding.ObEndProgress;

public final class ActivityGreetingsEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ObEndProgress obEndCountdown;

  @NonNull
  public final TextView obEndGoals;

  @NonNull
  public final ImageView obEndImg;

  @NonNull
  public final MaterialButton obEndNext;

  /**
   * Typed as plain View, so any view class found under this id satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View obEndNextLayer;

  /**
   * findChildViewById searches below the root, so views nested inside a container like this one
   * are found directly without first finding the container.
   */
  @NonNull
  public final ConstraintLayout obEndPrepare;

  @NonNull
  public final TextView obEndProgressNumber;

  @NonNull
  public final ConstraintLayout obEndPros;

  /**
   * The nine obEndProsL fields repeat one ImageView and two TextViews for each of the prefixes L1,
   * L2 and L3, and bind checks them in that same order.
   */
  @NonNull
  public final ImageView obEndProsL11;

  @NonNull
  public final TextView obEndProsL12;

  @NonNull
  public final TextView obEndProsL13;

  @NonNull
  public final ImageView obEndProsL21;

  @NonNull
  public final TextView obEndProsL22;

  @NonNull
  public final TextView obEndProsL23;

  @NonNull
  public final ImageView obEndProsL31;

  @NonNull
  public final TextView obEndProsL32;

  @NonNull
  public final TextView obEndProsL33;

  @NonNull
  public final NestedScrollView obEndReady;

  @NonNull
  public final ConstraintLayout obEndTop;

  @NonNull
  public final ImageView obEndTopImg;

  @NonNull
  public final TextView obEndTopText1;

  /**
   * Private, with parameters in the same order as the fields and as the arguments in bind;
   * neighbouring TextView or ImageView parameters can be swapped without a compile error, so the
   * two lists must be kept aligned by hand.
   */
  private ActivityGreetingsEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObEndProgress obEndCountdown, @NonNull TextView obEndGoals,
      @NonNull ImageView obEndImg, @NonNull MaterialButton obEndNext,
      @NonNull View obEndNextLayer, @NonNull ConstraintLayout obEndPrepare,
      @NonNull TextView obEndProgressNumber, @NonNull ConstraintLayout obEndPros,
      @NonNull ImageView obEndProsL11, @NonNull TextView obEndProsL12,
      @NonNull TextView obEndProsL13, @NonNull ImageView obEndProsL21,
      @NonNull TextView obEndProsL22, @NonNull TextView obEndProsL23,
      @NonNull ImageView obEndProsL31, @NonNull TextView obEndProsL32,
      @NonNull TextView obEndProsL33, @NonNull NestedScrollView obEndReady,
      @NonNull ConstraintLayout obEndTop, @NonNull ImageView obEndTopImg,
      @NonNull TextView obEndTopText1) {
    this.rootView = rootView;
    this.obEndCountdown = obEndCountdown;
    this.obEndGoals = obEndGoals;
    this.obEndImg = obEndImg;
    this.obEndNext = obEndNext;
    this.obEndNextLayer = obEndNextLayer;
    this.obEndPrepare = obEndPrepare;
    this.obEndProgressNumber = obEndProgressNumber;
    this.obEndPros = obEndPros;
    this.obEndProsL11 = obEndProsL11;
    this.obEndProsL12 = obEndProsL12;
    this.obEndProsL13 = obEndProsL13;
    this.obEndProsL21 = obEndProsL21;
    this.obEndProsL22 = obEndProsL22;
    this.obEndProsL23 = obEndProsL23;
    this.obEndProsL31 = obEndProsL31;
    this.obEndProsL32 = obEndProsL32;
    this.obEndProsL33 = obEndProsL33;
    this.obEndReady = obEndReady;
    this.obEndTop = obEndTop;
    this.obEndTopImg = obEndTopImg;
    this.obEndTopText1 = obEndTopText1;
  }

  /**
   * Always returns the root passed to the constructor, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetingsEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to LayoutInflater; attaching is a separate addView step
   * that runs only when attachToParent is true and so needs a non-null parent in that case.
   */
  @NonNull
  public static ActivityGreetingsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_greetings_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all 21 lookups succeed; the first null stops the search, so a layout
   * lacking several ids reports just the earliest one in this order.
   */
  @NonNull
  public static ActivityGreetingsEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.obEndCountdown;
      // The lookup result is assigned as ObEndProgress, so a view with this id but another class
      // fails with ClassCastException rather than the missing-view error.
      ObEndProgress obEndCountdown = ViewBindings.findChildViewById(rootView, id);
      if (obEndCountdown == null) {
        break missingId;
      }

      id = R.id.obEndGoals;
      TextView obEndGoals = ViewBindings.findChildViewById(rootView, id);
      if (obEndGoals == null) {
        break missingId;
      }

      id = R.id.obEndImg;
      ImageView obEndImg = ViewBindings.findChildViewById(rootView, id);
      if (obEndImg == null) {
        break missingId;
      }

      id = R.id.obEndNext;
      MaterialButton obEndNext = ViewBindings.findChildViewById(rootView, id);
      if (obEndNext == null) {
        break missingId;
      }

      id = R.id.obEndNextLayer;
      View obEndNextLayer = ViewBindings.findChildViewById(rootView, id);
      if (obEndNextLayer == null) {
        break missingId;
      }

      id = R.id.obEndPrepare;
      ConstraintLayout obEndPrepare = ViewBindings.findChildViewById(rootView, id);
      if (obEndPrepare == null) {
        break missingId;
      }

      id = R.id.obEndProgressNumber;
      TextView obEndProgressNumber = ViewBindings.findChildViewById(rootView, id);
      if (obEndProgressNumber == null) {
        break missingId;
      }

      id = R.id.obEndPros;
      ConstraintLayout obEndPros = ViewBindings.findChildViewById(rootView, id);
      if (obEndPros == null) {
        break missingId;
      }

      id = R.id.obEndProsL11;
      ImageView obEndProsL11 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL11 == null) {
        break missingId;
      }

      id = R.id.obEndProsL12;
      TextView obEndProsL12 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL12 == null) {
        break missingId;
      }

      id = R.id.obEndProsL13;
      TextView obEndProsL13 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL13 == null) {
        break missingId;
      }

      id = R.id.obEndProsL21;
      ImageView obEndProsL21 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL21 == null) {
        break missingId;
      }

      id = R.id.obEndProsL22;
      TextView obEndProsL22 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL22 == null) {
        break missingId;
      }

      id = R.id.obEndProsL23;
      TextView obEndProsL23 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL23 == null) {
        break missingId;
      }

      id = R.id.obEndProsL31;
      ImageView obEndProsL31 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL31 == null) {
        break missingId;
      }

      id = R.id.obEndProsL32;
      TextView obEndProsL32 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL32 == null) {
        break missingId;
      }

      id = R.id.obEndProsL33;
      TextView obEndProsL33 = ViewBindings.findChildViewById(rootView, id);
      if (obEndProsL33 == null) {
        break missingId;
      }

      id = R.id.obEndReady;
      NestedScrollView obEndReady = ViewBindings.findChildViewById(rootView, id);
      if (obEndReady == null) {
        break missingId;
      }

      id = R.id.obEndTop;
      ConstraintLayout obEndTop = ViewBindings.findChildViewById(rootView, id);
      if (obEndTop == null) {
        break missingId;
      }

      id = R.id.obEndTopImg;
      ImageView obEndTopImg = ViewBindings.findChildViewById(rootView, id);
      if (obEndTopImg == null) {
        break missingId;
      }

      id = R.id.obEndTopText1;
      TextView obEndTopText1 = ViewBindings.findChildViewById(rootView, id);
      if (obEndTopText1 == null) {
        break missingId;
      }

      // The argument list must match the constructor parameters one for one, and the cast requires
      // the root to be a ConstraintLayout.
      return new ActivityGreetingsEndBinding((ConstraintLayout) rootView, obEndCountdown, obEndGoals,
          obEndImg, obEndNext, obEndNextLayer, obEndPrepare, obEndProgressNumber, obEndPros,
          obEndProsL11, obEndProsL12, obEndProsL13, obEndProsL21, obEndProsL22, obEndProsL23,
          obEndProsL31, obEndProsL32, obEndProsL33, obEndReady, obEndTop, obEndTopImg,
          obEndTopText1);
    }
    // Trace: if obEndCountdown through obEndProsL33 are all found but obEndReady is not, id holds
    // R.id.obEndReady at the break and getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
