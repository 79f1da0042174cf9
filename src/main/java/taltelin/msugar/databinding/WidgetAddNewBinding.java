/*
 * Holds typed references to the views of the widget_add_new layout: its LinearLayout root and the
 * ImageView mwidgetAdd. Both inflate overloads end in bind, which finds the child by id and builds
 * the instance, so every way of creating a binding goes through the same missing-view check.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class WidgetAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mwidgetAdd;

  private WidgetAddNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView mwidgetAdd) {
    this.rootView = rootView;
    this.mwidgetAdd = mwidgetAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs, while parent still supplies layout params; attaching is then done by hand, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mwidgetAdd;
      ImageView mwidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (mwidgetAdd == null) {
        break missingId;
      }

      return new WidgetAddNewBinding((LinearLayout) rootView, mwidgetAdd);
    }
    // Reached only by breaking out of the block above; id still holds the id that was not found,
    // and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
