package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Binds the footer_drugsd layout under the drugs list: a sort link and an archive toggle.
 */
public final class FooterDrugsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fddArchieve;

  @NonNull
  public final TextView fddSort;

  private FooterDrugsdBinding(@NonNull LinearLayout rootView, @NonNull TextView fddArchieve,
      @NonNull TextView fddSort) {
    this.rootView = rootView;
    this.fddArchieve = fddArchieve;
    this.fddSort = fddSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDrugsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDrugsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the inflated view; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_drugsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDrugsdBinding bind(@NonNull View rootView) {
    int id;
    // fddArchieve is checked first, then fddSort; id keeps the one that failed.
    missingId: {
      id = R.id.fddArchieve;
      TextView fddArchieve = ViewBindings.findChildViewById(rootView, id);
      if (fddArchieve == null) {
        break missingId;
      }

      id = R.id.fddSort;
      TextView fddSort = ViewBindings.findChildViewById(rootView, id);
      if (fddSort == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FooterDrugsdBinding((LinearLayout) rootView, fddArchieve, fddSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/name", so the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
