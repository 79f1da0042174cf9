/*
 * Binds the list_doctor_visit_new layout, whose LinearLayout root has one required child,
 * ldvnName. inflate creates the views and optionally attaches them, then bind checks that the
 * child exists and builds the binding.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListDoctorVisitNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ldvnName;

  private ListDoctorVisitNewBinding(@NonNull LinearLayout rootView, @NonNull TextView ldvnName) {
    this.rootView = rootView;
    this.ldvnName = ldvnName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDoctorVisitNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDoctorVisitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_doctor_visit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDoctorVisitNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id = R.id.ldvnName;
    // With a single view to find, the check is a plain if rather than a labeled block. A null
    // result throws with the resource name of ldvnName, so the layout lacking it is named in the
    // message.
    TextView ldvnName = ViewBindings.findChildViewById(rootView, id);
    if (ldvnName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ListDoctorVisitNewBinding((LinearLayout) rootView, ldvnName);
  }
}
