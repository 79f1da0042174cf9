/*
 * Holds typed references to the two ImageViews and one TextView of a list_tags layout under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks each child
 * up by id and either returns a fully populated binding or throws, naming the missing id.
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

public final class ListTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lttCircle;

  @NonNull
  public final ImageView lttColor;

  @NonNull
  public final TextView lttName;

  private ListTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lttCircle,
      @NonNull ImageView lttColor, @NonNull TextView lttName) {
    this.rootView = rootView;
    this.lttCircle = lttCircle;
    this.lttColor = lttColor;
    this.lttName = lttName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.list_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTagsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lttCircle, lttColor, lttName; the first one that returns null ends the block
    // with id still set to that view's id.
    missingId: {
      id = R.id.lttCircle;
      ImageView lttCircle = ViewBindings.findChildViewById(rootView, id);
      if (lttCircle == null) {
        break missingId;
      }

      id = R.id.lttColor;
      ImageView lttColor = ViewBindings.findChildViewById(rootView, id);
      if (lttColor == null) {
        break missingId;
      }

      id = R.id.lttName;
      TextView lttName = ViewBindings.findChildViewById(rootView, id);
      if (lttName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListTagsBinding((ConstraintLayout) rootView, lttCircle, lttColor, lttName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
