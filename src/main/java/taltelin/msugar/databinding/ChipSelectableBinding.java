/*
 * Binds the chip_selectable layout, whose root view is one Material Chip. inflate creates the view
 * without attaching, then bind casts it and stores it as both the private root and the public
 * mChipSelectable field, which refer to the same Chip.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import taltelin.msugar.R;

public final class ChipSelectableBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip mChipSelectable;

  private ChipSelectableBinding(@NonNull Chip rootView, @NonNull Chip mChipSelectable) {
    this.rootView = rootView;
    this.mChipSelectable = mChipSelectable;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so bind gets the Chip rather than parent; attaching is done by
   * addView and needs a non-null parent.
   */
  @NonNull
  public static ChipSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null input throws NullPointerException with message rootView; any non-Chip view throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static ChipSelectableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip mChipSelectable = (Chip) rootView;

    return new ChipSelectableBinding((Chip) rootView, mChipSelectable);
  }
}
