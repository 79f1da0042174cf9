/*
 * Binds a nav_header_main layout rooted in a ConstraintLayout. It exposes seven views found by id,
 * plus nhmParent, which is the root itself. inflate builds the view tree and passes it to bind,
 * which checks each id in turn and throws on the first that is absent. When every lookup succeeds,
 * the private constructor stores all references once.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nhmIcon;

  @NonNull
  public final ImageView nhmNext;

  /**
   * Same object as rootView; bind sets it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout nhmParent;

  /**
   * A second ConstraintLayout found by id under the root, distinct from nhmParent.
   */
  @NonNull
  public final ConstraintLayout nhmPro;

  @NonNull
  public final ImageView nhmPro1;

  @NonNull
  public final TextView nhmPro2;

  @NonNull
  public final TextView nhmTitle;

  @NonNull
  public final TextView nhmUser;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nhmIcon,
      @NonNull ImageView nhmNext, @NonNull ConstraintLayout nhmParent,
      @NonNull ConstraintLayout nhmPro, @NonNull ImageView nhmPro1, @NonNull TextView nhmPro2,
      @NonNull TextView nhmTitle, @NonNull TextView nhmUser) {
    this.rootView = rootView;
    this.nhmIcon = nhmIcon;
    this.nhmNext = nhmNext;
    this.nhmParent = nhmParent;
    this.nhmPro = nhmPro;
    this.nhmPro1 = nhmPro1;
    this.nhmPro2 = nhmPro2;
    this.nhmTitle = nhmTitle;
    this.nhmUser = nhmUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup. The nhmParent step assigns nothing here, and nhmPro sets its
    // own id right before its lookup, so a missing nhmPro is still reported correctly.
    int id;
    missingId: {
      id = R.id.nhmIcon;
      ImageView nhmIcon = ViewBindings.findChildViewById(rootView, id);
      if (nhmIcon == null) {
        break missingId;
      }

      id = R.id.nhmNext;
      ImageView nhmNext = ViewBindings.findChildViewById(rootView, id);
      if (nhmNext == null) {
        break missingId;
      }

      // Not looked up by id, so it never triggers the missing-view error. A root that is not a
      // ConstraintLayout throws ClassCastException here, before nhmPro is searched.
      ConstraintLayout nhmParent = (ConstraintLayout) rootView;

      id = R.id.nhmPro;
      ConstraintLayout nhmPro = ViewBindings.findChildViewById(rootView, id);
      if (nhmPro == null) {
        break missingId;
      }

      id = R.id.nhmPro1;
      ImageView nhmPro1 = ViewBindings.findChildViewById(rootView, id);
      if (nhmPro1 == null) {
        break missingId;
      }

      id = R.id.nhmPro2;
      TextView nhmPro2 = ViewBindings.findChildViewById(rootView, id);
      if (nhmPro2 == null) {
        break missingId;
      }

      id = R.id.nhmTitle;
      TextView nhmTitle = ViewBindings.findChildViewById(rootView, id);
      if (nhmTitle == null) {
        break missingId;
      }

      id = R.id.nhmUser;
      TextView nhmUser = ViewBindings.findChildViewById(rootView, id);
      if (nhmUser == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((ConstraintLayout) rootView, nhmIcon, nhmNext, nhmParent,
          nhmPro, nhmPro1, nhmPro2, nhmTitle, nhmUser);
    }
    // For example, if the first five lookups succeed and nhmTitle is absent, id equals
    // R.id.nhmTitle and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
