/*
 * Holds the ConstraintLayout root of the view_tutorial_top layout and its one TextView child,
 * vttText. bind finds that child by id and throws a NullPointerException naming it when it is
 * absent; the inflate overloads only create the tree before calling bind.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ViewTutorialTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vttText;

  private ViewTutorialTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vttText) {
    this.rootView = rootView;
    this.vttText = vttText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the inflated root its layout parameters even when it is not attached;
   * attachToParent true also needs parent to be non-null for addView.
   */
  @NonNull
  public static ViewTutorialTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, when vttText is missing, the message after the block
      // can resolve its name.
      id = R.id.vttText;
      TextView vttText = ViewBindings.findChildViewById(rootView, id);
      if (vttText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so another root type throws
      // ClassCastException rather than the missing-id error.
      return new ViewTutorialTopBinding((ConstraintLayout) rootView, vttText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
