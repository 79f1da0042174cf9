/*
 * Binds a Drugs view's ListView and LinearLayout from a root view the caller supplies, with no
 * window-based constructor, and clears both fields on unbind.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Drugs_ViewBinding implements Unbinder {
  private Drugs target;

  public Drugs_ViewBinding(Drugs target, View source) {
    this.target = target;

    target.fdList = Utils.findRequiredViewAsType(source, R.id.fdList, "field 'fdList'", ListView.class);
    target.fdND = Utils.findRequiredViewAsType(source, R.id.fdND, "field 'fdND'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Drugs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind succeeds, because target is cleared before the fields.
    this.target = null;

    target.fdList = null;
    target.fdND = null;
  }
}
