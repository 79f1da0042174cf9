/*
 * Binds a dialog layout rooted at a ConstraintLayout, holding an Appodeal native ad view, two
 * Buttons, a TextView and a Guideline, to typed final fields. bind finds each child by id in order
 * and throws on the first one absent; inflate builds the tree and then calls bind.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdViewContentStream;

import taltelin.msugar.R;

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the other views, so a layout without this ad view makes bind throw instead of
   * leaving the field null.
   */
  @NonNull
  public final NativeAdViewContentStream deaAds;

  @NonNull
  public final Button deaNo;

  @NonNull
  public final TextView deaTitle;

  @NonNull
  public final Button deaYes;

  /**
   * Only positions views in the ConstraintLayout and draws nothing, but bind still demands it.
   */
  @NonNull
  public final Guideline guideline9;

  private DialogExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdViewContentStream deaAds, @NonNull Button deaNo, @NonNull TextView deaTitle,
      @NonNull Button deaYes, @NonNull Guideline guideline9) {
    this.rootView = rootView;
    this.deaAds = deaAds;
    this.deaNo = deaNo;
    this.deaTitle = deaTitle;
    this.deaYes = deaYes;
    this.guideline9 = guideline9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than parent.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id still holds the id of the first view not found, because it is set before each
    // lookup.
    missingId: {
      id = R.id.deaAds;
      NativeAdViewContentStream deaAds = ViewBindings.findChildViewById(rootView, id);
      if (deaAds == null) {
        break missingId;
      }

      id = R.id.deaNo;
      Button deaNo = ViewBindings.findChildViewById(rootView, id);
      if (deaNo == null) {
        break missingId;
      }

      id = R.id.deaTitle;
      TextView deaTitle = ViewBindings.findChildViewById(rootView, id);
      if (deaTitle == null) {
        break missingId;
      }

      id = R.id.deaYes;
      Button deaYes = ViewBindings.findChildViewById(rootView, id);
      if (deaYes == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogExitAppBinding((ConstraintLayout) rootView, deaAds, deaNo, deaTitle, deaYes,
          guideline9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
