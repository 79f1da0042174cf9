/*
 * Binds the import_text layout, a ConstraintLayout holding one text view. inflate creates
 * R.layout.import_text, adds it to a parent only on request, and then bind finds itText by ID.
 * With a single required view, bind checks it inline instead of using a labeled block, and any
 * binding it returns has itText set.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ImportTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itText;

  private ImportTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itText) {
    this.rootView = rootView;
    this.itText = itText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportTextBinding bind(@NonNull View rootView) {
    int id = R.id.itText;
    TextView itText = ViewBindings.findChildViewById(rootView, id);
    if (itText == null) {
      // The resource name, not the bare integer ID, goes into the message, so a failure reads as
      // the name of the itText ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImportTextBinding((ConstraintLayout) rootView, itText);
  }
}
