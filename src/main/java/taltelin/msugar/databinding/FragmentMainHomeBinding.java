/*
 * Binds the fragment_main_home layout, whose root is a FrameLayout, to its single required child,
 * the RecyclerView fh2RV. inflate builds the tree and may attach it, then bind checks that fh2RV
 * exists under the root and wraps both views. If fh2RV is missing, bind throws with the id's
 * resource name.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fh2RV;

  private FragmentMainHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fh2RV) {
    this.rootView = rootView;
    this.fh2RV = fh2RV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the root's layout
    // parameters. addView below runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.fh2RV;
      RecyclerView fh2RV = ViewBindings.findChildViewById(rootView, id);
      if (fh2RV == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if this is called with a tree whose root
      // has another type, even when fh2RV was found.
      return new FragmentMainHomeBinding((FrameLayout) rootView, fh2RV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
