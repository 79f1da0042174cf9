package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Binds fragment_doc: the doctor list of one DocDocFragment page, under a NestedScrollView root.
 */
public final class FragmentDocBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView fddRV;

  private FragmentDocBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView fddRV) {
    this.rootView = rootView;
    this.fddRV = fddRV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from the parent while the layout root is
    // still returned.
    View root = inflater.inflate(R.layout.fragment_doc, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fddRV;
      // fddRV is the only required child; a layout without it fails to bind.
      RecyclerView fddRV = ViewBindings.findChildViewById(rootView, id);
      if (fddRV == null) {
        break missingId;
      }

      // The cast requires fragment_doc to have a NestedScrollView root.
      return new FragmentDocBinding((NestedScrollView) rootView, fddRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of fddRV, the only id looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
