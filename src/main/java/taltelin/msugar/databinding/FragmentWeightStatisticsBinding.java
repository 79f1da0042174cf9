/*
 * Binds the weight statistics layout, whose root is itself a RecyclerView, so bind needs no child
 * lookup: it casts the root and stores it as both rootView and the public field. Inflate loads
 * fragment_weight_statistics, optionally attaches it to the parent, then calls bind.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import taltelin.msugar.R;

public final class FragmentWeightStatisticsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final RecyclerView fWieghtRV;

  private FragmentWeightStatisticsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fWieghtRV) {
    this.rootView = rootView;
    this.fWieghtRV = fWieghtRV;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weight_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightStatisticsBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView fWieghtRV = (RecyclerView) rootView;

    return new FragmentWeightStatisticsBinding((RecyclerView) rootView, fWieghtRV);
  }
}
