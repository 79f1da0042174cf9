/*
 * Binds the chip_base layout, whose root view is a single Material Chip; bind looks up no
 * children. inflate creates the Chip and bind wraps it, storing the same object both as the
 * private root and as the public mChipBase field.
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

public final class ChipBaseBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip mChipBase;

  private ChipBaseBinding(@NonNull Chip rootView, @NonNull Chip mChipBase) {
    this.rootView = rootView;
    this.mChipBase = mChipBase;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException with the message rootView; any view that is not a
   * Chip throws ClassCastException at the cast.
   */
  @NonNull
  public static ChipBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip mChipBase = (Chip) rootView;

    return new ChipBaseBinding((Chip) rootView, mChipBase);
  }
}
