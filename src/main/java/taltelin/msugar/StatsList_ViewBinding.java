/*
 * Connects StatsList's view fields to views in the inflated layout and routes filterndButton
 * clicks to onViewClicked. unbind reverses this, nulling the fields and removing the click
 * listener.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StatsList_ViewBinding implements Unbinder {
  private StatsList target;

  /**
   * The button is kept here so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f09013a;

  public StatsList_ViewBinding(final StatsList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.dslList = Utils.findRequiredViewAsType(source, R.id.dslList, "field 'dslList'", ListView.class);
    target.fslFiltersOn = Utils.findRequiredViewAsType(source, R.id.fslFiltersOn, "field 'fslFiltersOn'", LinearLayout.class);
    target.fslFiltersOnIcon = Utils.findRequiredViewAsType(source, R.id.fslFiltersOnIcon, "field 'fslFiltersOnIcon'", ImageView.class);
    target.fslFiltersOnText = Utils.findRequiredViewAsType(source, R.id.fslFiltersOnText, "field 'fslFiltersOnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterndButton, "field 'filterndButton' and method 'onViewClicked'");
    target.filterndButton = Utils.castView(view, R.id.filterndButton, "field 'filterndButton'", Button.class);
    view7f09013a = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fslNDIcon = Utils.findRequiredViewAsType(source, R.id.fslNDIcon, "field 'fslNDIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatsList target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dslList = null;
    target.fslFiltersOn = null;
    target.fslFiltersOnIcon = null;
    target.fslFiltersOnText = null;
    target.filterndButton = null;
    target.fslNDIcon = null;

    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
