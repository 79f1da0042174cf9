/*
 * Binds a dialog layout rooted at a ScrollView, holding a CalendarView, a cancel ImageView and two
 * TextViews, to typed final fields. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by id and throws on the first one absent, so any instance it returns has all
 * four fields set.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogDoctorNewVisitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView ddnvCal;

  @NonNull
  public final ImageView ddnvCancel;

  @NonNull
  public final TextView ddnvSave;

  @NonNull
  public final TextView ddnvTitle;

  private DialogDoctorNewVisitBinding(@NonNull ScrollView rootView, @NonNull CalendarView ddnvCal,
      @NonNull ImageView ddnvCancel, @NonNull TextView ddnvSave, @NonNull TextView ddnvTitle) {
    this.rootView = rootView;
    this.ddnvCal = ddnvCal;
    this.ddnvCancel = ddnvCancel;
    this.ddnvSave = ddnvSave;
    this.ddnvTitle = ddnvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorNewVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorNewVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it. The view is added by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doctor_new_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorNewVisitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first absent
    // view, and that is the one the exception names.
    missingId: {
      id = R.id.ddnvCal;
      CalendarView ddnvCal = ViewBindings.findChildViewById(rootView, id);
      if (ddnvCal == null) {
        break missingId;
      }

      id = R.id.ddnvCancel;
      ImageView ddnvCancel = ViewBindings.findChildViewById(rootView, id);
      if (ddnvCancel == null) {
        break missingId;
      }

      id = R.id.ddnvSave;
      TextView ddnvSave = ViewBindings.findChildViewById(rootView, id);
      if (ddnvSave == null) {
        break missingId;
      }

      id = R.id.ddnvTitle;
      TextView ddnvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ddnvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView.
      return new DialogDoctorNewVisitBinding((ScrollView) rootView, ddnvCal, ddnvCancel, ddnvSave,
          ddnvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
