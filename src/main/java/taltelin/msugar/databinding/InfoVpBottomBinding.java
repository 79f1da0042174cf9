/*
 * Binds the info_vp_bottom layout: a ConstraintLayout root holding an icon, a title, a text and a
 * LinearLayout. The inflate overloads build R.layout.info_vp_bottom and pass the root to bind,
 * which looks up the icon, text, title and linearLayout4 in that order and stores the root itself
 * as ivpbParent. Construction happens only after every lookup returns a view, so all six fields
 * are non-null; otherwise bind throws with the failing resource name.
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

public final class InfoVpBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivpbIcon;

  @NonNull
  public final ConstraintLayout ivpbParent;

  @NonNull
  public final TextView ivpbText;

  @NonNull
  public final TextView ivpbTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  private InfoVpBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivpbIcon,
      @NonNull ConstraintLayout ivpbParent, @NonNull TextView ivpbText,
      @NonNull TextView ivpbTitle, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.ivpbIcon = ivpbIcon;
    this.ivpbParent = ivpbParent;
    this.ivpbText = ivpbText;
    this.ivpbTitle = ivpbTitle;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoVpBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without container
    // layout params, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVpBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_vp_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVpBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivpbIcon;
      ImageView ivpbIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivpbIcon == null) {
        break missingId;
      }

      // The root doubles as ivpbParent, so this step neither searches nor updates id; a failure on
      // ivpbText next is still reported under R.id.ivpbText.
      ConstraintLayout ivpbParent = (ConstraintLayout) rootView;

      id = R.id.ivpbText;
      TextView ivpbText = ViewBindings.findChildViewById(rootView, id);
      if (ivpbText == null) {
        break missingId;
      }

      id = R.id.ivpbTitle;
      TextView ivpbTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivpbTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      return new InfoVpBottomBinding((ConstraintLayout) rootView, ivpbIcon, ivpbParent, ivpbText,
          ivpbTitle, linearLayout4);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
