/*
 * Wraps the chip_clickable layout, whose root is a Material Chip, in a binding object. inflate
 * builds the view and bind stores it twice, once as the private root returned by getRoot and once
 * as mChipClickable; both refer to one Chip.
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

public final class ChipClickableBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip mChipClickable;

  private ChipClickableBinding(@NonNull Chip rootView, @NonNull Chip mChipClickable) {
    this.rootView = rootView;
    this.mChipClickable = mChipClickable;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ChipClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookups happen here, so the only failures are a null rootView or a view that is not a
   * Chip.
   */
  @NonNull
  public static ChipClickableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip mChipClickable = (Chip) rootView;

    return new ChipClickableBinding((Chip) rootView, mChipClickable);
  }
}
