/*
 * Holds typed references to the widget_list layout: a LinearLayout root with two ImageViews, wAdd
 * and wUpdate, and the ListView wList. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each child by id. Any missing child stops construction with a
 * NullPointerException, so a returned binding always has all three fields set.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class WidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wAdd;

  @NonNull
  public final ListView wList;

  @NonNull
  public final ImageView wUpdate;

  private WidgetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView wAdd,
      @NonNull ListView wList, @NonNull ImageView wUpdate) {
    this.rootView = rootView;
    this.wAdd = wAdd;
    this.wList = wList;
    this.wUpdate = wUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind requires; parent only
    // supplies layout params here and is attached below when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so the first child not found is the one reported. For
    // example, if wList is absent the message names its id and wUpdate is never searched for.
    missingId: {
      id = R.id.wAdd;
      ImageView wAdd = ViewBindings.findChildViewById(rootView, id);
      if (wAdd == null) {
        break missingId;
      }

      id = R.id.wList;
      ListView wList = ViewBindings.findChildViewById(rootView, id);
      if (wList == null) {
        break missingId;
      }

      id = R.id.wUpdate;
      ImageView wUpdate = ViewBindings.findChildViewById(rootView, id);
      if (wUpdate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of returning a binding.
      return new WidgetListBinding((LinearLayout) rootView, wAdd, wList, wUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
