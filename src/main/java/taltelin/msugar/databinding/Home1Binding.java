/*
 * Wraps the home1 layout, whose ConstraintLayout root holds one required view, a
 * MaterialCalendarView. inflate creates the layout and passes its root to bind. bind looks up that
 * calendar by id and either builds the binding or throws NullPointerException naming the id.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import taltelin.msugar.R;

public final class Home1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView fhCalCal;

  /**
   * Private, so only bind creates instances, and fhCalCal is never null in one.
   */
  private Home1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView fhCalCal) {
    this.rootView = rootView;
    this.fhCalCal = fhCalCal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout root, not the parent;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.fhCalCal;
      MaterialCalendarView fhCalCal = ViewBindings.findChildViewById(rootView, id);
      if (fhCalCal == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, the layout's root type; any other type
      // throws ClassCastException.
      return new Home1Binding((ConstraintLayout) rootView, fhCalCal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
