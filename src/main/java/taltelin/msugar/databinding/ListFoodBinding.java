/*
 * Binds the list_food layout: a ConstraintLayout root with three TextViews and two ImageViews,
 * lfoAdd and lfoWeightC. inflate creates the tree, optionally attaches it to a parent and passes
 * it to bind. bind verifies each child ID before any field is set, so a binding is never returned
 * with a missing view.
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

public final class ListFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lfoAdd;

  @NonNull
  public final TextView lfoKcal;

  @NonNull
  public final TextView lfoName;

  @NonNull
  public final TextView lfoWeight;

  @NonNull
  public final ImageView lfoWeightC;

  private ListFoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lfoAdd,
      @NonNull TextView lfoKcal, @NonNull TextView lfoName, @NonNull TextView lfoWeight,
      @NonNull ImageView lfoWeightC) {
    this.rootView = rootView;
    this.lfoAdd = lfoAdd;
    this.lfoKcal = lfoKcal;
    this.lfoName = lfoName;
    this.lfoWeight = lfoWeight;
    this.lfoWeightC = lfoWeightC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the item. The item
    // is therefore inflated detached and added explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.list_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order, and the first null jumps past the return to the exception
    // code with id naming that view. For example, a layout without lfoWeight stops here with id
    // equal to R.id.lfoWeight, even if lfoWeightC is also absent.
    missingId: {
      id = R.id.lfoAdd;
      ImageView lfoAdd = ViewBindings.findChildViewById(rootView, id);
      if (lfoAdd == null) {
        break missingId;
      }

      id = R.id.lfoKcal;
      TextView lfoKcal = ViewBindings.findChildViewById(rootView, id);
      if (lfoKcal == null) {
        break missingId;
      }

      id = R.id.lfoName;
      TextView lfoName = ViewBindings.findChildViewById(rootView, id);
      if (lfoName == null) {
        break missingId;
      }

      id = R.id.lfoWeight;
      TextView lfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (lfoWeight == null) {
        break missingId;
      }

      id = R.id.lfoWeightC;
      ImageView lfoWeightC = ViewBindings.findChildViewById(rootView, id);
      if (lfoWeightC == null) {
        break missingId;
      }

      return new ListFoodBinding((ConstraintLayout) rootView, lfoAdd, lfoKcal, lfoName, lfoWeight,
          lfoWeightC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
