/*
 * Binds the list_sugar_notif layout: a ConstraintLayout root with one ImageView and four
 * TextViews, reached through public final fields. Both inflate overloads pass their result to
 * bind. bind resolves the children in a fixed order and throws on the first absent one, so a
 * returned binding has every field set.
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

public final class ListSugarNotifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lsnIcon;

  @NonNull
  public final TextView lsnNo;

  @NonNull
  public final TextView lsnText;

  @NonNull
  public final TextView lsnTitle;

  @NonNull
  public final TextView lsnYes;

  private ListSugarNotifBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lsnIcon,
      @NonNull TextView lsnNo, @NonNull TextView lsnText, @NonNull TextView lsnTitle,
      @NonNull TextView lsnYes) {
    this.rootView = rootView;
    this.lsnIcon = lsnIcon;
    this.lsnNo = lsnNo;
    this.lsnText = lsnText;
    this.lsnTitle = lsnTitle;
    this.lsnYes = lsnYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSugarNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSugarNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the explicit addView below does it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_sugar_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSugarNotifBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it holds the id of the view being checked at the moment the
    // block is left.
    int id;
    missingId: {
      id = R.id.lsnIcon;
      ImageView lsnIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsnIcon == null) {
        break missingId;
      }

      id = R.id.lsnNo;
      TextView lsnNo = ViewBindings.findChildViewById(rootView, id);
      if (lsnNo == null) {
        break missingId;
      }

      id = R.id.lsnText;
      TextView lsnText = ViewBindings.findChildViewById(rootView, id);
      if (lsnText == null) {
        break missingId;
      }

      id = R.id.lsnTitle;
      TextView lsnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsnTitle == null) {
        break missingId;
      }

      id = R.id.lsnYes;
      TextView lsnYes = ViewBindings.findChildViewById(rootView, id);
      if (lsnYes == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new ListSugarNotifBinding((ConstraintLayout) rootView, lsnIcon, lsnNo, lsnText,
          lsnTitle, lsnYes);
    }
    // The numeric id is turned into its resource name and wrapped in a NullPointerException. For
    // example, package:id/lsnTitle is reported when the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
