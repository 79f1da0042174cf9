/*
 * Binds the list_home_food_nf layout, a LinearLayout root with two required children, lhfnIcon and
 * lhfnText. inflate creates the views and passes them to bind, which checks both IDs before the
 * binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListHomeFoodNfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lhfnIcon;

  @NonNull
  public final TextView lhfnText;

  private ListHomeFoodNfBinding(@NonNull LinearLayout rootView, @NonNull ImageView lhfnIcon,
      @NonNull TextView lhfnText) {
    this.rootView = rootView;
    this.lhfnIcon = lhfnIcon;
    this.lhfnText = lhfnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHomeFoodNfBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHomeFoodNfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_home_food_nf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHomeFoodNfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Even with just two views, this uses the labeled-block pattern. lhfnIcon is checked first, so
    // a layout missing both reports the resource name of lhfnIcon.
    missingId: {
      id = R.id.lhfnIcon;
      ImageView lhfnIcon = ViewBindings.findChildViewById(rootView, id);
      if (lhfnIcon == null) {
        break missingId;
      }

      id = R.id.lhfnText;
      TextView lhfnText = ViewBindings.findChildViewById(rootView, id);
      if (lhfnText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the root is a LinearLayout.
      return new ListHomeFoodNfBinding((LinearLayout) rootView, lhfnIcon, lhfnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
