/*
 * Looks up the ViewPager of an AdviceHolder screen, stores it in the screen's ahHolder field, and
 * clears that field again on unbind.
 */
package taltelin.msugar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdviceHolder_ViewBinding implements Unbinder {
  private AdviceHolder target;

  public AdviceHolder_ViewBinding(AdviceHolder target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdviceHolder_ViewBinding(AdviceHolder target, View source) {
    this.target = target;

    target.ahHolder = Utils.findRequiredViewAsType(source, R.id.ahHolder, "field 'ahHolder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdviceHolder target = this.target;
    // A second unbind fails here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ahHolder = null;
  }
}
