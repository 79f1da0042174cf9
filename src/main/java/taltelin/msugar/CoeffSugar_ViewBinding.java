/*
 * Attaches the inputs of the CoeffSugar activity: three EditTexts each paired with a units
 * TextView, another EditText, two RadioButtons, a further EditText and a next button. Only
 * references are stored and no listeners are set, so all input handling stays in the activity;
 * unbind returns every field to null.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoeffSugar_ViewBinding implements Unbinder {
  private CoeffSugar target;

  public CoeffSugar_ViewBinding(CoeffSugar target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all eleven ids; the one-argument constructor passes the
   * window's decor view.
   */
  public CoeffSugar_ViewBinding(CoeffSugar target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field when its id is absent or the view
    // has another type, so the layout and these field types must change together.
    target.acsBottom = Utils.findRequiredViewAsType(source, R.id.acsBottom, "field 'acsBottom'", EditText.class);
    target.acsBottomUnits = Utils.findRequiredViewAsType(source, R.id.acsBottomUnits, "field 'acsBottomUnits'", TextView.class);
    target.acsTop = Utils.findRequiredViewAsType(source, R.id.acsTop, "field 'acsTop'", EditText.class);
    target.acsTopUnits = Utils.findRequiredViewAsType(source, R.id.acsTopUnits, "field 'acsTopUnits'", TextView.class);
    target.acsTarget = Utils.findRequiredViewAsType(source, R.id.acsTarget, "field 'acsTarget'", EditText.class);
    target.acsTargetUnits = Utils.findRequiredViewAsType(source, R.id.acsTargetUnits, "field 'acsTargetUnits'", TextView.class);
    target.acsCalendarInsulin = Utils.findRequiredViewAsType(source, R.id.acsCalendarInsulin, "field 'acsCalendarInsulin'", EditText.class);
    target.acsCoeffShort = Utils.findRequiredViewAsType(source, R.id.acsCoeffShort, "field 'acsCoeffShort'", RadioButton.class);
    target.acsCoeffUltra = Utils.findRequiredViewAsType(source, R.id.acsCoeffUltra, "field 'acsCoeffUltra'", RadioButton.class);
    target.acsCoeffT = Utils.findRequiredViewAsType(source, R.id.acsCoeffT, "field 'acsCoeffT'", EditText.class);
    target.acsNext = Utils.findRequiredViewAsType(source, R.id.acsNext, "field 'acsNext'", Button.class);
  }

  @Override
  public void unbind() {
    CoeffSugar target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acsBottom = null;
    target.acsBottomUnits = null;
    target.acsTop = null;
    target.acsTopUnits = null;
    target.acsTarget = null;
    target.acsTargetUnits = null;
    target.acsCalendarInsulin = null;
    target.acsCoeffShort = null;
    target.acsCoeffUltra = null;
    target.acsCoeffT = null;
    target.acsNext = null;
  }
}
