/*
 * Binds the info_vp layout: a ConstraintLayout root with an icon, a title, a text and a
 * LinearLayout. inflate builds R.layout.info_vp and forwards the root to bind, which resolves the
 * four child views in order and reuses the root as ivpParent. A binding is created only once all
 * four lookups succeed; the first missing one ends the search and bind throws NullPointerException
 * naming it. ivpParent and getRoot() therefore refer to the same object.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class InfoVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivpIcon;

  @NonNull
  public final ConstraintLayout ivpParent;

  @NonNull
  public final TextView ivpText;

  @NonNull
  public final TextView ivpTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  private InfoVpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivpIcon,
      @NonNull ConstraintLayout ivpParent, @NonNull TextView ivpText, @NonNull TextView ivpTitle,
      @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.ivpIcon = ivpIcon;
    this.ivpParent = ivpParent;
    this.ivpText = ivpText;
    this.ivpTitle = ivpTitle;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order icon, text, title, linearLayout4, and id holds the one just
    // attempted; if only ivpTitle is absent, the break happens with id equal to R.id.ivpTitle, so
    // the message names that ID and linearLayout4 is never searched.
    missingId: {
      id = R.id.ivpIcon;
      ImageView ivpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivpIcon == null) {
        break missingId;
      }

      // ivpParent takes the root directly with no lookup, so it cannot fail and leaves id
      // unchanged; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout ivpParent = (ConstraintLayout) rootView;

      id = R.id.ivpText;
      TextView ivpText = ViewBindings.findChildViewById(rootView, id);
      if (ivpText == null) {
        break missingId;
      }

      id = R.id.ivpTitle;
      TextView ivpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivpTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      return new InfoVpBinding((ConstraintLayout) rootView, ivpIcon, ivpParent, ivpText, ivpTitle,
          linearLayout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
