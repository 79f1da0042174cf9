/*
 * Fills four view fields of an AdviceView, three TextViews and an ImageView, from a root view the
 * caller must supply, since there is no window-based constructor; unbind clears all four.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdviceView_ViewBinding implements Unbinder {
  private AdviceView target;

  public AdviceView_ViewBinding(AdviceView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing under source
    // or the view is not of the stated type.
    target.avNumber = Utils.findRequiredViewAsType(source, R.id.avNumber, "field 'avNumber'", TextView.class);
    target.avTitle = Utils.findRequiredViewAsType(source, R.id.avTitle, "field 'avTitle'", TextView.class);
    target.avText = Utils.findRequiredViewAsType(source, R.id.avText, "field 'avText'", TextView.class);
    target.avNew = Utils.findRequiredViewAsType(source, R.id.avNew, "field 'avNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdviceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avNumber = null;
    target.avTitle = null;
    target.avText = null;
    target.avNew = null;
  }
}
