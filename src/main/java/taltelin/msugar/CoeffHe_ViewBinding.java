/*
 * Binds the form of a CoeffHe activity, which is one EditText with its units TextView, four more
 * EditTexts and a next button, by assigning each view straight into the activity's fields; unbind
 * sets each field back to null and throws if it is called twice.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoeffHe_ViewBinding implements Unbinder {
  private CoeffHe target;

  public CoeffHe_ViewBinding(CoeffHe target) {
    // With only the activity given, lookups start at its window's decor view, so the content
    // layout must already be set or every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public CoeffHe_ViewBinding(CoeffHe target, View source) {
    this.target = target;

    target.achE1 = Utils.findRequiredViewAsType(source, R.id.achE1, "field 'achE1'", EditText.class);
    target.achE1Units = Utils.findRequiredViewAsType(source, R.id.achE1Units, "field 'achE1Units'", TextView.class);
    target.achMorning = Utils.findRequiredViewAsType(source, R.id.achMorning, "field 'achMorning'", EditText.class);
    target.achDay = Utils.findRequiredViewAsType(source, R.id.achDay, "field 'achDay'", EditText.class);
    target.achEvening = Utils.findRequiredViewAsType(source, R.id.achEvening, "field 'achEvening'", EditText.class);
    target.achNight = Utils.findRequiredViewAsType(source, R.id.achNight, "field 'achNight'", EditText.class);
    target.achNext = Utils.findRequiredViewAsType(source, R.id.achNext, "field 'achNext'", Button.class);
  }

  @Override
  public void unbind() {
    CoeffHe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // nulling fields a second time.
    this.target = null;

    target.achE1 = null;
    target.achE1Units = null;
    target.achMorning = null;
    target.achDay = null;
    target.achEvening = null;
    target.achNight = null;
    target.achNext = null;
  }
}
