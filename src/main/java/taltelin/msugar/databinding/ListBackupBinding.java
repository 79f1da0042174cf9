/*
 * Binds the list_backup layout: a ConstraintLayout with an image view and three text views,
 * lbSize, lbTitle and lbTitle2. The inflate overloads create R.layout.list_backup and pass the
 * root to bind, which looks the four children up by ID in field order and then wraps them with the
 * root. An instance exists only when all four lookups return a view; otherwise bind stops at the
 * first missing one and throws NullPointerException naming it.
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

import taltelin.msugar.R;

public final class ListBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lbNext;

  @NonNull
  public final TextView lbSize;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final TextView lbTitle2;

  private ListBackupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lbNext,
      @NonNull TextView lbSize, @NonNull TextView lbTitle, @NonNull TextView lbTitle2) {
    this.rootView = rootView;
    this.lbNext = lbNext;
    this.lbSize = lbSize;
    this.lbTitle = lbTitle;
    this.lbTitle2 = lbTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if lbNext and lbSize are found but lbTitle is not, id equals R.id.lbTitle at
    // the break, lbTitle2 is never searched, and the message reports the resource name of lbTitle.
    missingId: {
      id = R.id.lbNext;
      ImageView lbNext = ViewBindings.findChildViewById(rootView, id);
      if (lbNext == null) {
        break missingId;
      }

      id = R.id.lbSize;
      TextView lbSize = ViewBindings.findChildViewById(rootView, id);
      if (lbSize == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.lbTitle2;
      TextView lbTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle2 == null) {
        break missingId;
      }

      // The three TextView arguments are told apart only by position, so their order must match
      // the constructor's.
      return new ListBackupBinding((ConstraintLayout) rootView, lbNext, lbSize, lbTitle, lbTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
