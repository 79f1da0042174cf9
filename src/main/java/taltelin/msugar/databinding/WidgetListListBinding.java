/*
 * Holds typed references to one row of the widget_list_list layout: three TextViews, lwDate,
 * lwSugar and lwWeight, plus lwParent, the LinearLayout that is the row's root. Both inflate
 * overloads inflate the layout and hand its root to bind, which finds the three text views by id.
 * The first missing one stops construction with a NullPointerException naming its resource.
 */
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

public final class WidgetListListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lwDate;

  @NonNull
  public final LinearLayout lwParent;

  @NonNull
  public final TextView lwSugar;

  @NonNull
  public final TextView lwWeight;

  private WidgetListListBinding(@NonNull LinearLayout rootView, @NonNull TextView lwDate,
      @NonNull LinearLayout lwParent, @NonNull TextView lwSugar, @NonNull TextView lwWeight) {
    this.rootView = rootView;
    this.lwDate = lwDate;
    this.lwParent = lwParent;
    this.lwSugar = lwSugar;
    this.lwWeight = lwWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root rather than parent, which bind casts and searches;
    // the parent is attached by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_list_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order lwDate, lwSugar, lwWeight, with id updated before each one, so the
    // exception after the block names the first child that could not be found.
    missingId: {
      id = R.id.lwDate;
      TextView lwDate = ViewBindings.findChildViewById(rootView, id);
      if (lwDate == null) {
        break missingId;
      }

      // lwParent is not searched for: it is the root view itself cast to LinearLayout, so lwParent
      // and getRoot() return the same object.
      LinearLayout lwParent = (LinearLayout) rootView;

      id = R.id.lwSugar;
      TextView lwSugar = ViewBindings.findChildViewById(rootView, id);
      if (lwSugar == null) {
        break missingId;
      }

      id = R.id.lwWeight;
      TextView lwWeight = ViewBindings.findChildViewById(rootView, id);
      if (lwWeight == null) {
        break missingId;
      }

      return new WidgetListListBinding((LinearLayout) rootView, lwDate, lwParent, lwSugar,
          lwWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
