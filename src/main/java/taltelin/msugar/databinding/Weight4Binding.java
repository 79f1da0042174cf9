/*
 * Binds the fourteen child views of the weight_4 layout to typed fields under a ConstraintLayout
 * root; among them are a Material ChipGroup and four Chip views. inflate builds the view tree and
 * hands its root to bind. bind resolves every ID in the order listed and fails on the first
 * missing one with a NullPointerException carrying its resource name. The fields are final and set
 * once in the private constructor, so a binding keeps the same views for its whole life.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Weight4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ww4Avg;

  @NonNull
  public final TextView ww4AvgT;

  /**
   * A ChipGroup. Its ID is looked up separately from the four Chip fields, and bind does not check
   * which chips sit inside it.
   */
  @NonNull
  public final ChipGroup ww4Chip;

  /**
   * Each Chip field needs a Chip or a subclass of it at its ID, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Chip ww4Chip1;

  @NonNull
  public final Chip ww4Chip2;

  @NonNull
  public final Chip ww4Chip3;

  @NonNull
  public final Chip ww4Chip4;

  @NonNull
  public final TextView ww4Comment;

  @NonNull
  public final TextView ww4Max;

  @NonNull
  public final TextView ww4MaxT;

  @NonNull
  public final TextView ww4Min;

  @NonNull
  public final TextView ww4MinT;

  @NonNull
  public final TextView ww4Period;

  @NonNull
  public final MaterialTextView ww4Title;

  /**
   * Private; the only path to an instance is bind, after all fourteen lookups succeed.
   */
  private Weight4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView ww4Avg,
      @NonNull TextView ww4AvgT, @NonNull ChipGroup ww4Chip, @NonNull Chip ww4Chip1,
      @NonNull Chip ww4Chip2, @NonNull Chip ww4Chip3, @NonNull Chip ww4Chip4,
      @NonNull TextView ww4Comment, @NonNull TextView ww4Max, @NonNull TextView ww4MaxT,
      @NonNull TextView ww4Min, @NonNull TextView ww4MinT, @NonNull TextView ww4Period,
      @NonNull MaterialTextView ww4Title) {
    this.rootView = rootView;
    this.ww4Avg = ww4Avg;
    this.ww4AvgT = ww4AvgT;
    this.ww4Chip = ww4Chip;
    this.ww4Chip1 = ww4Chip1;
    this.ww4Chip2 = ww4Chip2;
    this.ww4Chip3 = ww4Chip3;
    this.ww4Chip4 = ww4Chip4;
    this.ww4Comment = ww4Comment;
    this.ww4Max = ww4Max;
    this.ww4MaxT = ww4MaxT;
    this.ww4Min = ww4Min;
    this.ww4MinT = ww4MinT;
    this.ww4Period = ww4Period;
    this.ww4Title = ww4Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the same object the caller inflated or passed in.
    return rootView;
  }

  @NonNull
  public static Weight4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Weight4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. attachToRoot
    // stays false, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.weight_4, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weight4Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Example: a layout lacking ww4Chip3 passes the first six checks, then sets id to
    // R.id.ww4Chip3, gets null and breaks. The lookups for ww4Comment through ww4Title never
    // happen, and the message names ww4Chip3.
    missingId: {
      id = R.id.ww4Avg;
      // findChildViewById looks only below rootView, never at rootView itself, and yields null
      // when rootView has no children to search.
      TextView ww4Avg = ViewBindings.findChildViewById(rootView, id);
      if (ww4Avg == null) {
        break missingId;
      }

      id = R.id.ww4AvgT;
      TextView ww4AvgT = ViewBindings.findChildViewById(rootView, id);
      if (ww4AvgT == null) {
        break missingId;
      }

      id = R.id.ww4Chip;
      ChipGroup ww4Chip = ViewBindings.findChildViewById(rootView, id);
      if (ww4Chip == null) {
        break missingId;
      }

      id = R.id.ww4Chip1;
      Chip ww4Chip1 = ViewBindings.findChildViewById(rootView, id);
      if (ww4Chip1 == null) {
        break missingId;
      }

      id = R.id.ww4Chip2;
      Chip ww4Chip2 = ViewBindings.findChildViewById(rootView, id);
      if (ww4Chip2 == null) {
        break missingId;
      }

      id = R.id.ww4Chip3;
      Chip ww4Chip3 = ViewBindings.findChildViewById(rootView, id);
      if (ww4Chip3 == null) {
        break missingId;
      }

      id = R.id.ww4Chip4;
      Chip ww4Chip4 = ViewBindings.findChildViewById(rootView, id);
      if (ww4Chip4 == null) {
        break missingId;
      }

      id = R.id.ww4Comment;
      TextView ww4Comment = ViewBindings.findChildViewById(rootView, id);
      if (ww4Comment == null) {
        break missingId;
      }

      id = R.id.ww4Max;
      TextView ww4Max = ViewBindings.findChildViewById(rootView, id);
      if (ww4Max == null) {
        break missingId;
      }

      id = R.id.ww4MaxT;
      TextView ww4MaxT = ViewBindings.findChildViewById(rootView, id);
      if (ww4MaxT == null) {
        break missingId;
      }

      id = R.id.ww4Min;
      TextView ww4Min = ViewBindings.findChildViewById(rootView, id);
      if (ww4Min == null) {
        break missingId;
      }

      id = R.id.ww4MinT;
      TextView ww4MinT = ViewBindings.findChildViewById(rootView, id);
      if (ww4MinT == null) {
        break missingId;
      }

      id = R.id.ww4Period;
      TextView ww4Period = ViewBindings.findChildViewById(rootView, id);
      if (ww4Period == null) {
        break missingId;
      }

      id = R.id.ww4Title;
      MaterialTextView ww4Title = ViewBindings.findChildViewById(rootView, id);
      if (ww4Title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new Weight4Binding((ConstraintLayout) rootView, ww4Avg, ww4AvgT, ww4Chip, ww4Chip1,
          ww4Chip2, ww4Chip3, ww4Chip4, ww4Comment, ww4Max, ww4MaxT, ww4Min, ww4MinT, ww4Period,
          ww4Title);
    }
    // Converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
