/*
 * Holds typed references to the views of R.layout.dialog_tag_add, with a ConstraintLayout at its
 * root. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both paths end in bind, which resolves all nine child ids and
 * builds the instance through the private constructor. Every public field is final and non-null,
 * so each child view can be used without checks once an instance exists; a layout missing any id
 * fails in bind instead.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogTagAddBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dtaClose;

  @NonNull
  public final ImageView dtaColor;

  @NonNull
  public final TextView dtaColorL;

  @NonNull
  public final TextView dtaDelete;

  @NonNull
  public final View dtaDivider1;

  @NonNull
  public final TextInputEditText dtaName;

  @NonNull
  public final TextInputLayout dtaNameL;

  @NonNull
  public final TextView dtaOk;

  @NonNull
  public final TextView dtaTitle;

  private DialogTagAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dtaClose,
      @NonNull ImageView dtaColor, @NonNull TextView dtaColorL, @NonNull TextView dtaDelete,
      @NonNull View dtaDivider1, @NonNull TextInputEditText dtaName,
      @NonNull TextInputLayout dtaNameL, @NonNull TextView dtaOk, @NonNull TextView dtaTitle) {
    this.rootView = rootView;
    this.dtaClose = dtaClose;
    this.dtaColor = dtaColor;
    this.dtaColorL = dtaColorL;
    this.dtaDelete = dtaDelete;
    this.dtaDivider1 = dtaDivider1;
    this.dtaName = dtaName;
    this.dtaNameL = dtaNameL;
    this.dtaOk = dtaOk;
    this.dtaTitle = dtaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent fixed to false, so a given parent only supplies
   * layout parameters for the root, and the root stays the returned view for bind. The view is
   * then added by hand. With attachToParent true and a null parent, the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The label lets any failed lookup jump past the constructor call while id still holds the id
    // of that lookup. For example, if dtaClose and dtaColor are found but dtaColorL is not, id is
    // R.id.dtaColorL at the break, and that name is reported.
    missingId: {
      id = R.id.dtaClose;
      ImageView dtaClose = ViewBindings.findChildViewById(rootView, id);
      if (dtaClose == null) {
        break missingId;
      }

      id = R.id.dtaColor;
      ImageView dtaColor = ViewBindings.findChildViewById(rootView, id);
      if (dtaColor == null) {
        break missingId;
      }

      id = R.id.dtaColorL;
      TextView dtaColorL = ViewBindings.findChildViewById(rootView, id);
      if (dtaColorL == null) {
        break missingId;
      }

      id = R.id.dtaDelete;
      TextView dtaDelete = ViewBindings.findChildViewById(rootView, id);
      if (dtaDelete == null) {
        break missingId;
      }

      id = R.id.dtaDivider1;
      View dtaDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (dtaDivider1 == null) {
        break missingId;
      }

      id = R.id.dtaName;
      TextInputEditText dtaName = ViewBindings.findChildViewById(rootView, id);
      if (dtaName == null) {
        break missingId;
      }

      id = R.id.dtaNameL;
      TextInputLayout dtaNameL = ViewBindings.findChildViewById(rootView, id);
      if (dtaNameL == null) {
        break missingId;
      }

      id = R.id.dtaOk;
      TextView dtaOk = ViewBindings.findChildViewById(rootView, id);
      if (dtaOk == null) {
        break missingId;
      }

      id = R.id.dtaTitle;
      TextView dtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dtaTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogTagAddBinding((ConstraintLayout) rootView, dtaClose, dtaColor, dtaColorL,
          dtaDelete, dtaDivider1, dtaName, dtaNameL, dtaOk, dtaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
