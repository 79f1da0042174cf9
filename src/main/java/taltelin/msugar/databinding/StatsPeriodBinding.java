/*
 * Gives typed access to the views of the stats_period layout: two ImageViews, two TextViews and
 * the ConstraintLayout root. Either inflate overload builds the view tree and hands it straight to
 * bind, which resolves each child by id and stops at the first one that is absent. bind can also
 * wrap a tree that was inflated elsewhere, as long as that tree has the same ids and root type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class StatsPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fssNext;

  @NonNull
  public final TextView fssPeriod;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fssPeriodSelect;

  @NonNull
  public final TextView fssPeriodSelectT;

  @NonNull
  public final ImageView fssPreviuos;

  private StatsPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fssNext,
      @NonNull TextView fssPeriod, @NonNull ConstraintLayout fssPeriodSelect,
      @NonNull TextView fssPeriodSelectT, @NonNull ImageView fssPreviuos) {
    this.rootView = rootView;
    this.fssNext = fssNext;
    this.fssPeriod = fssPeriod;
    this.fssPeriodSelect = fssPeriodSelect;
    this.fssPeriodSelectT = fssPeriodSelectT;
    this.fssPreviuos = fssPreviuos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that parent only supplies layout parameters; the addView
    // below does the attaching, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stats_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first absent
    // view, checked in the order fssNext, fssPeriod, fssPeriodSelectT, fssPreviuos.
    missingId: {
      id = R.id.fssNext;
      ImageView fssNext = ViewBindings.findChildViewById(rootView, id);
      if (fssNext == null) {
        break missingId;
      }

      id = R.id.fssPeriod;
      TextView fssPeriod = ViewBindings.findChildViewById(rootView, id);
      if (fssPeriod == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // later lookup runs.
      ConstraintLayout fssPeriodSelect = (ConstraintLayout) rootView;

      id = R.id.fssPeriodSelectT;
      TextView fssPeriodSelectT = ViewBindings.findChildViewById(rootView, id);
      if (fssPeriodSelectT == null) {
        break missingId;
      }

      id = R.id.fssPreviuos;
      ImageView fssPreviuos = ViewBindings.findChildViewById(rootView, id);
      if (fssPreviuos == null) {
        break missingId;
      }

      return new StatsPeriodBinding((ConstraintLayout) rootView, fssNext, fssPeriod,
          fssPeriodSelect, fssPeriodSelectT, fssPreviuos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
