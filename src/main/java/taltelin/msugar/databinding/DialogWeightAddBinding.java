/*
 * Binds R.layout.dialog_weight_add, a layout rooted at a ScrollView, to seven public final view
 * fields. inflate creates the view hierarchy and delegates to bind. bind resolves each id among
 * the root's descendants, stops at the first one it cannot find and throws NullPointerException
 * with that id's resource name. A successful bind yields an instance whose fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogWeightAddBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView dwaClose;

  @NonNull
  public final TextInputEditText dwaDate;

  @NonNull
  public final TextInputLayout dwaDateL;

  @NonNull
  public final TextView dwaSave;

  @NonNull
  public final TextView dwaTitle;

  @NonNull
  public final TextInputEditText dwaWeight;

  @NonNull
  public final TextInputLayout dwaWeightL;

  private DialogWeightAddBinding(@NonNull ScrollView rootView, @NonNull ImageView dwaClose,
      @NonNull TextInputEditText dwaDate, @NonNull TextInputLayout dwaDateL,
      @NonNull TextView dwaSave, @NonNull TextView dwaTitle, @NonNull TextInputEditText dwaWeight,
      @NonNull TextInputLayout dwaWeightL) {
    this.rootView = rootView;
    this.dwaClose = dwaClose;
    this.dwaDate = dwaDate;
    this.dwaDateL = dwaDateL;
    this.dwaSave = dwaSave;
    this.dwaTitle = dwaTitle;
    this.dwaWeight = dwaWeight;
    this.dwaWeightL = dwaWeightL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps the returned view as the layout root rather than the
   * parent, which bind needs for its lookups and its cast. Attaching is done afterwards with
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogWeightAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weight_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup, so whichever break fires, the value after the block is
    // the id that came back null. For example, if dwaClose, dwaDate and dwaDateL are found but
    // dwaSave is not, the message names R.id.dwaSave.
    missingId: {
      id = R.id.dwaClose;
      ImageView dwaClose = ViewBindings.findChildViewById(rootView, id);
      if (dwaClose == null) {
        break missingId;
      }

      id = R.id.dwaDate;
      TextInputEditText dwaDate = ViewBindings.findChildViewById(rootView, id);
      if (dwaDate == null) {
        break missingId;
      }

      id = R.id.dwaDateL;
      TextInputLayout dwaDateL = ViewBindings.findChildViewById(rootView, id);
      if (dwaDateL == null) {
        break missingId;
      }

      id = R.id.dwaSave;
      TextView dwaSave = ViewBindings.findChildViewById(rootView, id);
      if (dwaSave == null) {
        break missingId;
      }

      id = R.id.dwaTitle;
      TextView dwaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dwaTitle == null) {
        break missingId;
      }

      id = R.id.dwaWeight;
      TextInputEditText dwaWeight = ViewBindings.findChildViewById(rootView, id);
      if (dwaWeight == null) {
        break missingId;
      }

      id = R.id.dwaWeightL;
      TextInputLayout dwaWeightL = ViewBindings.findChildViewById(rootView, id);
      if (dwaWeightL == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null. The cast to ScrollView
      // throws ClassCastException if the root is of another type.
      return new DialogWeightAddBinding((ScrollView) rootView, dwaClose, dwaDate, dwaDateL, dwaSave,
          dwaTitle, dwaWeight, dwaWeightL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
