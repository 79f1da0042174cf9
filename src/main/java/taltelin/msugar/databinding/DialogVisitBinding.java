/*
 * Wraps the views of R.layout.dialog_visit under a ScrollView root. Control always enters through
 * bind, either directly or via the inflate methods, which inflate without attaching and then
 * optionally add the root to the parent. bind checks eleven child ids in a fixed order. It then
 * either constructs the binding with all of them or throws NullPointerException naming the first
 * missing id. Each TextInputEditText and TextInputLayout field is resolved by its own id, so every
 * one of them must be present in the layout.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogVisitBinding implements ViewBinding {
  /**
   * This field is not looked up by id; it is the view passed to bind, and getRoot returns it typed
   * as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView dvvClose;

  @NonNull
  public final TextInputEditText dvvComments;

  @NonNull
  public final TextInputLayout dvvCommentsL;

  @NonNull
  public final TextInputEditText dvvDate;

  @NonNull
  public final TextInputLayout dvvDateL;

  @NonNull
  public final TextView dvvDelete;

  @NonNull
  public final LinearLayout dvvLL;

  @NonNull
  public final TextInputEditText dvvName;

  @NonNull
  public final TextInputLayout dvvNameL;

  @NonNull
  public final TextView dvvSave;

  @NonNull
  public final TextView dvvTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private DialogVisitBinding(@NonNull ScrollView rootView, @NonNull ImageView dvvClose,
      @NonNull TextInputEditText dvvComments, @NonNull TextInputLayout dvvCommentsL,
      @NonNull TextInputEditText dvvDate, @NonNull TextInputLayout dvvDateL,
      @NonNull TextView dvvDelete, @NonNull LinearLayout dvvLL, @NonNull TextInputEditText dvvName,
      @NonNull TextInputLayout dvvNameL, @NonNull TextView dvvSave, @NonNull TextView dvvTitle) {
    this.rootView = rootView;
    this.dvvClose = dvvClose;
    this.dvvComments = dvvComments;
    this.dvvCommentsL = dvvCommentsL;
    this.dvvDate = dvvDate;
    this.dvvDateL = dvvDateL;
    this.dvvDelete = dvvDelete;
    this.dvvLL = dvvLL;
    this.dvvName = dvvName;
    this.dvvNameL = dvvNameL;
    this.dvvSave = dvvSave;
    this.dvvTitle = dvvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root receives no layout
   * parameters from a parent.
   */
  @NonNull
  public static DialogVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVisitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the constructor takes its arguments. If dvvDate and dvvSave were
    // both absent, only dvvDate would be reported, because the break happens at the first null and
    // later ids are never checked.
    missingId: {
      id = R.id.dvvClose;
      ImageView dvvClose = ViewBindings.findChildViewById(rootView, id);
      if (dvvClose == null) {
        break missingId;
      }

      id = R.id.dvvComments;
      TextInputEditText dvvComments = ViewBindings.findChildViewById(rootView, id);
      if (dvvComments == null) {
        break missingId;
      }

      id = R.id.dvvCommentsL;
      TextInputLayout dvvCommentsL = ViewBindings.findChildViewById(rootView, id);
      if (dvvCommentsL == null) {
        break missingId;
      }

      id = R.id.dvvDate;
      TextInputEditText dvvDate = ViewBindings.findChildViewById(rootView, id);
      if (dvvDate == null) {
        break missingId;
      }

      id = R.id.dvvDateL;
      TextInputLayout dvvDateL = ViewBindings.findChildViewById(rootView, id);
      if (dvvDateL == null) {
        break missingId;
      }

      id = R.id.dvvDelete;
      TextView dvvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dvvDelete == null) {
        break missingId;
      }

      id = R.id.dvvLL;
      LinearLayout dvvLL = ViewBindings.findChildViewById(rootView, id);
      if (dvvLL == null) {
        break missingId;
      }

      id = R.id.dvvName;
      TextInputEditText dvvName = ViewBindings.findChildViewById(rootView, id);
      if (dvvName == null) {
        break missingId;
      }

      id = R.id.dvvNameL;
      TextInputLayout dvvNameL = ViewBindings.findChildViewById(rootView, id);
      if (dvvNameL == null) {
        break missingId;
      }

      id = R.id.dvvSave;
      TextView dvvSave = ViewBindings.findChildViewById(rootView, id);
      if (dvvSave == null) {
        break missingId;
      }

      id = R.id.dvvTitle;
      TextView dvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dvvTitle == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException, even when every
      // child was found.
      return new DialogVisitBinding((ScrollView) rootView, dvvClose, dvvComments, dvvCommentsL,
          dvvDate, dvvDateL, dvvDelete, dvvLL, dvvName, dvvNameL, dvvSave, dvvTitle);
    }
    // This line is reached only by a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
