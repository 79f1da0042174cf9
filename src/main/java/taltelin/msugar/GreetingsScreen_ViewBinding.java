/*
 * Binds the GreetingsScreen activity. Eight TextViews are stored in the activity and also made
 * clickable. Three more views, two ImageViews and a TextView, are only stored. A ninth clickable
 * view, fs1Next, gets a handler but no field. Every click goes through a debouncing listener to
 * the activity's single onViewClicked, with the clicked view as its argument. Each clickable view
 * is also kept here so unbind can remove its listener after clearing the activity's fields.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GreetingsScreen_ViewBinding implements Unbinder {
  private GreetingsScreen target;

  /**
   * One private reference per clickable view, nine in all, used only by unbind to detach
   * listeners.
   */
  private View fs1InsylinYesView;

  private View fs1InsylinNoView;

  private View fs1FemaleView;

  private View fs1MaleView;

  private View fs1Units1View;

  private View fs1Units2View;

  private View fs1Weight1View;

  private View fs1Weight2View;

  private View fs1NextView;

  public GreetingsScreen_ViewBinding(GreetingsScreen target) {
    // Lookups start at the window's decor view, so the layout must be set first or each lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the nine anonymous listeners can capture it.
   */
  public GreetingsScreen_ViewBinding(final GreetingsScreen target, View source) {
    this.target = target;

    View view;
    // The plain View is found first so that the same object serves as both the field value and the
    // click source; the description names both uses, so a missing id reports them.
    view = Utils.findRequiredView(source, R.id.fs1InsylinYes, "field 'fs1InsylinYes' and method 'onViewClicked'");
    // castView checks the type separately and throws IllegalStateException if the view is not a
    // TextView.
    target.fs1InsylinYes = Utils.castView(view, R.id.fs1InsylinYes, "field 'fs1InsylinYes'", TextView.class);
    fs1InsylinYesView = view;
    // A second tap that comes too quickly is ignored, so one double tap calls onViewClicked once.
    // All nine handlers call that same method, which must branch on p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1InsylinNo, "field 'fs1InsylinNo' and method 'onViewClicked'");
    target.fs1InsylinNo = Utils.castView(view, R.id.fs1InsylinNo, "field 'fs1InsylinNo'", TextView.class);
    fs1InsylinNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Female, "field 'fs1Female' and method 'onViewClicked'");
    target.fs1Female = Utils.castView(view, R.id.fs1Female, "field 'fs1Female'", TextView.class);
    fs1FemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Male, "field 'fs1Male' and method 'onViewClicked'");
    target.fs1Male = Utils.castView(view, R.id.fs1Male, "field 'fs1Male'", TextView.class);
    fs1MaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Units1, "field 'fs1Units1' and method 'onViewClicked'");
    target.fs1Units1 = Utils.castView(view, R.id.fs1Units1, "field 'fs1Units1'", TextView.class);
    fs1Units1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Units2, "field 'fs1Units2' and method 'onViewClicked'");
    target.fs1Units2 = Utils.castView(view, R.id.fs1Units2, "field 'fs1Units2'", TextView.class);
    fs1Units2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Weight1, "field 'fs1Weight1' and method 'onViewClicked'");
    target.fs1Weight1 = Utils.castView(view, R.id.fs1Weight1, "field 'fs1Weight1'", TextView.class);
    fs1Weight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1Weight2, "field 'fs1Weight2' and method 'onViewClicked'");
    target.fs1Weight2 = Utils.castView(view, R.id.fs1Weight2, "field 'fs1Weight2'", TextView.class);
    fs1Weight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so the activity only reads or changes them and they are
    // never a click source here.
    target.agsMale = Utils.findRequiredViewAsType(source, R.id.agsMale, "field 'agsMale'", ImageView.class);
    target.agsFemale = Utils.findRequiredViewAsType(source, R.id.agsFemale, "field 'agsFemale'", ImageView.class);
    target.fs1t1 = Utils.findRequiredViewAsType(source, R.id.fs1t1, "field 'fs1t1'", TextView.class);
    // fs1Next is needed only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.fs1Next, "method 'onViewClicked'");
    fs1NextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GreetingsScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the check above.
    this.target = null;

    target.fs1InsylinYes = null;
    target.fs1InsylinNo = null;
    target.fs1Female = null;
    target.fs1Male = null;
    target.fs1Units1 = null;
    target.fs1Units2 = null;
    target.fs1Weight1 = null;
    target.fs1Weight2 = null;
    target.agsMale = null;
    target.agsFemale = null;
    target.fs1t1 = null;

    // Listeners are removed after the fields because each still references the activity; without
    // this, a tap after unbind would call onViewClicked on an activity whose views are null.
    fs1InsylinYesView.setOnClickListener(null);
    fs1InsylinYesView = null;
    fs1InsylinNoView.setOnClickListener(null);
    fs1InsylinNoView = null;
    fs1FemaleView.setOnClickListener(null);
    fs1FemaleView = null;
    fs1MaleView.setOnClickListener(null);
    fs1MaleView = null;
    fs1Units1View.setOnClickListener(null);
    fs1Units1View = null;
    fs1Units2View.setOnClickListener(null);
    fs1Units2View = null;
    fs1Weight1View.setOnClickListener(null);
    fs1Weight1View = null;
    fs1Weight2View.setOnClickListener(null);
    fs1Weight2View = null;
    fs1NextView.setOnClickListener(null);
    fs1NextView = null;
  }
}
