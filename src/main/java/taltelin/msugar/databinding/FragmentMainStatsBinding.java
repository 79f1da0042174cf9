/*
 * Binds the fragment_main_stats layout, whose root is itself a RecyclerView, so no child lookup
 * happens. bind casts the root and stores that same view as both rootView and fstatsRV.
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

public final class FragmentMainStatsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fstatsRV;

  private FragmentMainStatsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView fstatsRV) {
    this.rootView = rootView;
    this.fstatsRV = fstatsRV;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainStatsBinding bind(@NonNull View rootView) {
    // Fails with the parameter's name when null arrives despite the annotation, before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fstatsRV and getRoot() return one and the same object, so changes made through either
    // reference apply to both. A root that is not a RecyclerView fails here with
    // ClassCastException.
    RecyclerView fstatsRV = (RecyclerView) rootView;

    return new FragmentMainStatsBinding((RecyclerView) rootView, fstatsRV);
  }
}
