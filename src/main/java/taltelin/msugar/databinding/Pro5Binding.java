/*
 * Gives typed access to the pro5 layout. inflate builds the view tree from R.layout.pro5 and
 * passes its root to bind. bind finds a ViewPager2 and a TabLayout below that root and stores them
 * with the LinearLayout root in final fields. bind also accepts a view inflated elsewhere, and it
 * throws if either ID is absent.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import taltelin.msugar.R;

public final class Pro5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 am3P5;

  @NonNull
  public final TabLayout am3P5Tab;

  private Pro5Binding(@NonNull LinearLayout rootView, @NonNull ViewPager2 am3P5,
      @NonNull TabLayout am3P5Tab) {
    this.rootView = rootView;
    this.am3P5 = am3P5;
    this.am3P5Tab = am3P5Tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pro5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pro5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false applies its layout parameters without attaching. Attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pro5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pro5Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.am3P5;
      ViewPager2 am3P5 = ViewBindings.findChildViewById(rootView, id);
      if (am3P5 == null) {
        break missingId;
      }

      id = R.id.am3P5Tab;
      TabLayout am3P5Tab = ViewBindings.findChildViewById(rootView, id);
      if (am3P5Tab == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast needs the layout's root element
      // to be a LinearLayout, or it throws ClassCastException.
      return new Pro5Binding((LinearLayout) rootView, am3P5, am3P5Tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
