/*
 * Inflates or wraps a layout whose root must be a ScrollView and resolves eighteen descendant
 * views by resource id: five trios of TextView, SwitchCompat and TextView (ActivePage, Doctors,
 * Drugs, Food, Insulin), the ImageView dhsClose, and the TextViews dhsSave and dhsTitle. Either
 * inflate overload ends in bind, which checks the ids one by one in the order the fields are
 * declared and only then calls the private constructor, so a returned binding never holds a null
 * view. The public fields give callers direct, typed access to each switch and label.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogHomeSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dhsActivePage;

  /**
   * Typed as the AppCompat SwitchCompat, so callers get that class's API without casting.
   */
  @NonNull
  public final SwitchCompat dhsActivePageS;

  @NonNull
  public final TextView dhsActivePageText;

  @NonNull
  public final ImageView dhsClose;

  @NonNull
  public final TextView dhsDoctors;

  @NonNull
  public final SwitchCompat dhsDoctorsS;

  @NonNull
  public final TextView dhsDoctorsText;

  @NonNull
  public final TextView dhsDrugs;

  @NonNull
  public final SwitchCompat dhsDrugsS;

  @NonNull
  public final TextView dhsDrugsText;

  @NonNull
  public final TextView dhsFood;

  @NonNull
  public final SwitchCompat dhsFoodS;

  @NonNull
  public final TextView dhsFoodText;

  @NonNull
  public final TextView dhsInsulin;

  @NonNull
  public final SwitchCompat dhsInsulinS;

  @NonNull
  public final TextView dhsInsulinText;

  @NonNull
  public final TextView dhsSave;

  @NonNull
  public final TextView dhsTitle;

  /**
   * Only bind calls this constructor; it copies every argument into the matching final field and
   * performs no checks of its own, relying on bind to have rejected nulls.
   */
  private DialogHomeSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView dhsActivePage,
      @NonNull SwitchCompat dhsActivePageS, @NonNull TextView dhsActivePageText,
      @NonNull ImageView dhsClose, @NonNull TextView dhsDoctors, @NonNull SwitchCompat dhsDoctorsS,
      @NonNull TextView dhsDoctorsText, @NonNull TextView dhsDrugs, @NonNull SwitchCompat dhsDrugsS,
      @NonNull TextView dhsDrugsText, @NonNull TextView dhsFood, @NonNull SwitchCompat dhsFoodS,
      @NonNull TextView dhsFoodText, @NonNull TextView dhsInsulin,
      @NonNull SwitchCompat dhsInsulinS, @NonNull TextView dhsInsulinText,
      @NonNull TextView dhsSave, @NonNull TextView dhsTitle) {
    this.rootView = rootView;
    this.dhsActivePage = dhsActivePage;
    this.dhsActivePageS = dhsActivePageS;
    this.dhsActivePageText = dhsActivePageText;
    this.dhsClose = dhsClose;
    this.dhsDoctors = dhsDoctors;
    this.dhsDoctorsS = dhsDoctorsS;
    this.dhsDoctorsText = dhsDoctorsText;
    this.dhsDrugs = dhsDrugs;
    this.dhsDrugsS = dhsDrugsS;
    this.dhsDrugsText = dhsDrugsText;
    this.dhsFood = dhsFood;
    this.dhsFoodS = dhsFoodS;
    this.dhsFoodText = dhsFoodText;
    this.dhsInsulin = dhsInsulin;
    this.dhsInsulinS = dhsInsulinS;
    this.dhsInsulinText = dhsInsulinText;
    this.dhsSave = dhsSave;
    this.dhsTitle = dhsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given to bind; the same object comes back on every call.
    return rootView;
  }

  @NonNull
  public static DialogHomeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes are not turned
    // into layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs
    // to cast to ScrollView; with true the inflater would return the parent instead. Attaching is
    // therefore done by hand, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup writes its id before searching, so when a check breaks out, id is the one that
    // failed; a layout lacking only dhsSave reaches the throw with id equal to R.id.dhsSave after
    // sixteen successful lookups, and dhsTitle is never searched.
    missingId: {
      id = R.id.dhsActivePage;
      TextView dhsActivePage = ViewBindings.findChildViewById(rootView, id);
      if (dhsActivePage == null) {
        break missingId;
      }

      id = R.id.dhsActivePageS;
      // Like every lookup here, the type is checked on assignment, so a plain view or a framework
      // Switch with this id throws ClassCastException instead of being reported as missing.
      SwitchCompat dhsActivePageS = ViewBindings.findChildViewById(rootView, id);
      if (dhsActivePageS == null) {
        break missingId;
      }

      id = R.id.dhsActivePageText;
      TextView dhsActivePageText = ViewBindings.findChildViewById(rootView, id);
      if (dhsActivePageText == null) {
        break missingId;
      }

      id = R.id.dhsClose;
      ImageView dhsClose = ViewBindings.findChildViewById(rootView, id);
      if (dhsClose == null) {
        break missingId;
      }

      id = R.id.dhsDoctors;
      TextView dhsDoctors = ViewBindings.findChildViewById(rootView, id);
      if (dhsDoctors == null) {
        break missingId;
      }

      id = R.id.dhsDoctorsS;
      SwitchCompat dhsDoctorsS = ViewBindings.findChildViewById(rootView, id);
      if (dhsDoctorsS == null) {
        break missingId;
      }

      id = R.id.dhsDoctorsText;
      TextView dhsDoctorsText = ViewBindings.findChildViewById(rootView, id);
      if (dhsDoctorsText == null) {
        break missingId;
      }

      id = R.id.dhsDrugs;
      TextView dhsDrugs = ViewBindings.findChildViewById(rootView, id);
      if (dhsDrugs == null) {
        break missingId;
      }

      id = R.id.dhsDrugsS;
      SwitchCompat dhsDrugsS = ViewBindings.findChildViewById(rootView, id);
      if (dhsDrugsS == null) {
        break missingId;
      }

      id = R.id.dhsDrugsText;
      TextView dhsDrugsText = ViewBindings.findChildViewById(rootView, id);
      if (dhsDrugsText == null) {
        break missingId;
      }

      id = R.id.dhsFood;
      TextView dhsFood = ViewBindings.findChildViewById(rootView, id);
      if (dhsFood == null) {
        break missingId;
      }

      id = R.id.dhsFoodS;
      SwitchCompat dhsFoodS = ViewBindings.findChildViewById(rootView, id);
      if (dhsFoodS == null) {
        break missingId;
      }

      id = R.id.dhsFoodText;
      TextView dhsFoodText = ViewBindings.findChildViewById(rootView, id);
      if (dhsFoodText == null) {
        break missingId;
      }

      id = R.id.dhsInsulin;
      TextView dhsInsulin = ViewBindings.findChildViewById(rootView, id);
      if (dhsInsulin == null) {
        break missingId;
      }

      id = R.id.dhsInsulinS;
      SwitchCompat dhsInsulinS = ViewBindings.findChildViewById(rootView, id);
      if (dhsInsulinS == null) {
        break missingId;
      }

      id = R.id.dhsInsulinText;
      TextView dhsInsulinText = ViewBindings.findChildViewById(rootView, id);
      if (dhsInsulinText == null) {
        break missingId;
      }

      id = R.id.dhsSave;
      TextView dhsSave = ViewBindings.findChildViewById(rootView, id);
      if (dhsSave == null) {
        break missingId;
      }

      id = R.id.dhsTitle;
      TextView dhsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dhsTitle == null) {
        break missingId;
      }

      // Casting rootView to ScrollView is the last check: a layout whose root is some other class
      // fails here with ClassCastException rather than with the missing-view error below.
      return new DialogHomeSettingsBinding((ScrollView) rootView, dhsActivePage, dhsActivePageS,
          dhsActivePageText, dhsClose, dhsDoctors, dhsDoctorsS, dhsDoctorsText, dhsDrugs, dhsDrugsS,
          dhsDrugsText, dhsFood, dhsFoodS, dhsFoodText, dhsInsulin, dhsInsulinS, dhsInsulinText,
          dhsSave, dhsTitle);
    }
    // Only a break reaches this point; getResourceName converts the int id into a readable
    // package:type/entry name, which is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
