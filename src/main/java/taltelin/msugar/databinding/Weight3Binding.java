/*
 * Binds the eleven child views of the weight_3 layout to typed final fields under a
 * ConstraintLayout root. The inflate methods create the layout and pass its root to bind. bind
 * looks each ID up in field order and either returns a binding with every field set or throws
 * naming the first ID missing.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Weight3Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind does not search for it, since it is the view the search starts
   * from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ww3Comment;

  @NonNull
  public final TextView ww3Date;

  @NonNull
  public final ImageView ww3Divider;

  @NonNull
  public final ImageView ww3Info;

  /**
   * bind requires the view at this ID to be a ProgressBar, or the typed assignment there fails
   * with ClassCastException.
   */
  @NonNull
  public final ProgressBar ww3Progress;

  @NonNull
  public final TextView ww3ProgressData;

  /**
   * Declared as MaterialTextView, a TextView subclass, so the layout must use that class or a
   * subclass of it at this ID.
   */
  @NonNull
  public final MaterialTextView ww3Title;

  @NonNull
  public final TextView ww3W00;

  @NonNull
  public final TextView ww3W01;

  @NonNull
  public final TextView ww3W10;

  @NonNull
  public final TextView ww3W11;

  /**
   * Reached only from bind, which passes every field non-null.
   */
  private Weight3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView ww3Comment,
      @NonNull TextView ww3Date, @NonNull ImageView ww3Divider, @NonNull ImageView ww3Info,
      @NonNull ProgressBar ww3Progress, @NonNull TextView ww3ProgressData,
      @NonNull MaterialTextView ww3Title, @NonNull TextView ww3W00, @NonNull TextView ww3W01,
      @NonNull TextView ww3W10, @NonNull TextView ww3W11) {
    this.rootView = rootView;
    this.ww3Comment = ww3Comment;
    this.ww3Date = ww3Date;
    this.ww3Divider = ww3Divider;
    this.ww3Info = ww3Info;
    this.ww3Progress = ww3Progress;
    this.ww3ProgressData = ww3ProgressData;
    this.ww3Title = ww3Title;
    this.ww3W00 = ww3W00;
    this.ww3W01 = ww3W01;
    this.ww3W10 = ww3W10;
    this.ww3W11 = ww3W11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Weight3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root then carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Weight3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which bind needs. Attaching is done below instead.
    View root = inflater.inflate(R.layout.weight_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weight3Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Lookups follow field order and stop at the first null, so when several views are missing
    // only the earliest in this order is reported. For example, with both ww3Info and ww3W11
    // absent, the exception names ww3Info.
    missingId: {
      id = R.id.ww3Comment;
      TextView ww3Comment = ViewBindings.findChildViewById(rootView, id);
      if (ww3Comment == null) {
        break missingId;
      }

      id = R.id.ww3Date;
      TextView ww3Date = ViewBindings.findChildViewById(rootView, id);
      if (ww3Date == null) {
        break missingId;
      }

      id = R.id.ww3Divider;
      ImageView ww3Divider = ViewBindings.findChildViewById(rootView, id);
      if (ww3Divider == null) {
        break missingId;
      }

      id = R.id.ww3Info;
      ImageView ww3Info = ViewBindings.findChildViewById(rootView, id);
      if (ww3Info == null) {
        break missingId;
      }

      id = R.id.ww3Progress;
      ProgressBar ww3Progress = ViewBindings.findChildViewById(rootView, id);
      if (ww3Progress == null) {
        break missingId;
      }

      id = R.id.ww3ProgressData;
      TextView ww3ProgressData = ViewBindings.findChildViewById(rootView, id);
      if (ww3ProgressData == null) {
        break missingId;
      }

      id = R.id.ww3Title;
      MaterialTextView ww3Title = ViewBindings.findChildViewById(rootView, id);
      if (ww3Title == null) {
        break missingId;
      }

      id = R.id.ww3W00;
      TextView ww3W00 = ViewBindings.findChildViewById(rootView, id);
      if (ww3W00 == null) {
        break missingId;
      }

      id = R.id.ww3W01;
      TextView ww3W01 = ViewBindings.findChildViewById(rootView, id);
      if (ww3W01 == null) {
        break missingId;
      }

      id = R.id.ww3W10;
      TextView ww3W10 = ViewBindings.findChildViewById(rootView, id);
      if (ww3W10 == null) {
        break missingId;
      }

      id = R.id.ww3W11;
      TextView ww3W11 = ViewBindings.findChildViewById(rootView, id);
      if (ww3W11 == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the inflated layout is not rooted in a
      // ConstraintLayout.
      return new Weight3Binding((ConstraintLayout) rootView, ww3Comment, ww3Date, ww3Divider,
          ww3Info, ww3Progress, ww3ProgressData, ww3Title, ww3W00, ww3W01, ww3W10, ww3W11);
    }
    // Builds the readable resource name from the ID left by the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
