/*
 * Binds the three views of the activity_advice layout to typed fields: inflate builds the view
 * tree and hands its root to bind, which finds each child by id and either returns a filled
 * binding or throws, naming the first id it could not find.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager ahHolder;

  @NonNull
  public final MaterialToolbar ahToolbar;

  @NonNull
  public final AppBarLayout ahTop;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityAdviceBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager ahHolder,
      @NonNull MaterialToolbar ahToolbar, @NonNull AppBarLayout ahTop) {
    this.rootView = rootView;
    this.ahHolder = ahHolder;
    this.ahToolbar = ahToolbar;
    this.ahTop = ahTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, since passing true would make inflate return the parent rather
    // than the new root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.ahHolder;
      ViewPager ahHolder = ViewBindings.findChildViewById(rootView, id);
      if (ahHolder == null) {
        break missingId;
      }

      id = R.id.ahToolbar;
      MaterialToolbar ahToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ahToolbar == null) {
        break missingId;
      }

      id = R.id.ahTop;
      AppBarLayout ahTop = ViewBindings.findChildViewById(rootView, id);
      if (ahTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAdviceBinding((ConstraintLayout) rootView, ahHolder, ahToolbar, ahTop);
    }
    // getResourceName gives the id's full resource name, the app package followed by id/ahToolbar
    // for example, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
