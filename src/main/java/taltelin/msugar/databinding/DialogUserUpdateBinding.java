/*
 * Binds the dialog_user_update layout, a LinearLayout root holding one TextView, duuOk. Either
 * inflate overload or a direct call to bind leads to the same single lookup, and the private
 * constructor runs only when it succeeds.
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

public final class DialogUserUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duuOk;

  private DialogUserUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView duuOk) {
    this.rootView = rootView;
    this.duuOk = duuOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from any container, and false leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.duuOk;
      TextView duuOk = ViewBindings.findChildViewById(rootView, id);
      if (duuOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new DialogUserUpdateBinding((LinearLayout) rootView, duuOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
