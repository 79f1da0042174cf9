/*
 * Binds the activity_tags_sort layout: a RecyclerView, a MaterialToolbar and an AppBarLayout found
 * under a ConstraintLayout root. inflate builds the tree and defers to bind, which returns a
 * binding only when all three children are present and otherwise throws, naming the first missing
 * id.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityTagsSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView astRList;

  @NonNull
  public final MaterialToolbar astToolbar;

  @NonNull
  public final AppBarLayout astTop;

  /**
   * Private; bind is the only way in, and it calls this only after every lookup has succeeded.
   */
  private ActivityTagsSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView astRList, @NonNull MaterialToolbar astToolbar,
      @NonNull AppBarLayout astTop) {
    this.rootView = rootView;
    this.astRList = astRList;
    this.astToolbar = astToolbar;
    this.astTop = astTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout root itself, which bind
   * needs; attaching happens afterwards and requires a non-null parent.
   */
  @NonNull
  public static ActivityTagsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tags_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsSortBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    // Lookup order is astRList, astToolbar, astTop; if both astToolbar and astTop are missing, the
    // message names astToolbar.
    missingId: {
      id = R.id.astRList;
      RecyclerView astRList = ViewBindings.findChildViewById(rootView, id);
      if (astRList == null) {
        break missingId;
      }

      id = R.id.astToolbar;
      MaterialToolbar astToolbar = ViewBindings.findChildViewById(rootView, id);
      if (astToolbar == null) {
        break missingId;
      }

      id = R.id.astTop;
      AppBarLayout astTop = ViewBindings.findChildViewById(rootView, id);
      if (astTop == null) {
        break missingId;
      }

      // Unlike the tags and weight bindings, no extra field aliases the root; the cast still
      // requires a ConstraintLayout.
      return new ActivityTagsSortBinding((ConstraintLayout) rootView, astRList, astToolbar, astTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
