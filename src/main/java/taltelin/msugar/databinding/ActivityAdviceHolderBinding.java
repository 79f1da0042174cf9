/*
 * View binding for the activity_advice_holder layout, holding a ConstraintLayout root and three
 * required children: a ViewPager, a toolbar and an app bar. inflate always inflates unattached and
 * then adds the view to the parent only when asked. bind looks up each child by ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityAdviceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager ahHolder;

  @NonNull
  public final MaterialToolbar ahToolbar;

  @NonNull
  public final AppBarLayout ahTop;

  private ActivityAdviceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager ahHolder, @NonNull MaterialToolbar ahToolbar,
      @NonNull AppBarLayout ahTop) {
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
  public static ActivityAdviceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params for the root while deferring attachment. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_advice_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceHolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up, so after a break it names the missing view for the
    // error message.
    missingId: {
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

      // The root is cast to ConstraintLayout; a layout with any other root type would fail here
      // with a ClassCastException.
      return new ActivityAdviceHolderBinding((ConstraintLayout) rootView, ahHolder, ahToolbar,
          ahTop);
    }
    // getResourceName gives the full resource name, such as package:id/ahToolbar, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
