/*
 * Binds a list_user layout: four children found by id, plus luParent, which is the root
 * ConstraintLayout itself. inflate creates the tree and calls bind. bind throws, naming the first
 * id it cannot find; otherwise it returns a binding whose fields never change.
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

public final class ListUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ldoIcon;

  @NonNull
  public final ImageView luIcon;

  @NonNull
  public final TextView luName;

  @NonNull
  public final ImageView luNext;

  /**
   * Same object as rootView, so getRoot and luParent return the same view.
   */
  @NonNull
  public final ConstraintLayout luParent;

  private ListUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ldoIcon,
      @NonNull ImageView luIcon, @NonNull TextView luName, @NonNull ImageView luNext,
      @NonNull ConstraintLayout luParent) {
    this.rootView = rootView;
    this.ldoIcon = ldoIcon;
    this.luIcon = luIcon;
    this.luName = luName;
    this.luNext = luNext;
    this.luParent = luParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView only when asked; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserBinding bind(@NonNull View rootView) {
    int id;
    // Only the four id lookups can break out of this block.
    missingId: {
      id = R.id.ldoIcon;
      ImageView ldoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ldoIcon == null) {
        break missingId;
      }

      id = R.id.luIcon;
      ImageView luIcon = ViewBindings.findChildViewById(rootView, id);
      if (luIcon == null) {
        break missingId;
      }

      id = R.id.luName;
      TextView luName = ViewBindings.findChildViewById(rootView, id);
      if (luName == null) {
        break missingId;
      }

      id = R.id.luNext;
      ImageView luNext = ViewBindings.findChildViewById(rootView, id);
      if (luNext == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it cannot trigger the missing-view
      // error. A root of another type throws ClassCastException here instead.
      ConstraintLayout luParent = (ConstraintLayout) rootView;

      return new ListUserBinding((ConstraintLayout) rootView, ldoIcon, luIcon, luName, luNext,
          luParent);
    }
    // id still holds the last id assigned, from ldoIcon through luNext, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
