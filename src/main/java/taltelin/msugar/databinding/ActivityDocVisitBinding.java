/*
 * Wraps the activity_doc_visit layout, exposing its app bar, toolbar, title and recycler view as
 * typed final fields. Both inflate overloads build the view tree and pass it to bind, which looks
 * up each child by id and stores it with the root in one instance whose root getRoot returns.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityDocVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout advAbar;

  @NonNull
  public final RecyclerView advRV;

  @NonNull
  public final TextView advTitle;

  @NonNull
  public final MaterialToolbar advToolbar;

  private ActivityDocVisitBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout advAbar,
      @NonNull RecyclerView advRV, @NonNull TextView advTitle,
      @NonNull MaterialToolbar advToolbar) {
    this.rootView = rootView;
    this.advAbar = advAbar;
    this.advRV = advRV;
    this.advTitle = advTitle;
    this.advToolbar = advToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocVisitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // Any null lookup breaks out of this block to the throw below, so only the first absent view
    // in the order advAbar, advRV, advTitle, advToolbar is named; if advAbar exists but advRV does
    // not, the message names the advRV resource.
    missingId: {
      id = R.id.advAbar;
      AppBarLayout advAbar = ViewBindings.findChildViewById(rootView, id);
      if (advAbar == null) {
        break missingId;
      }

      id = R.id.advRV;
      RecyclerView advRV = ViewBindings.findChildViewById(rootView, id);
      if (advRV == null) {
        break missingId;
      }

      id = R.id.advTitle;
      TextView advTitle = ViewBindings.findChildViewById(rootView, id);
      if (advTitle == null) {
        break missingId;
      }

      id = R.id.advToolbar;
      MaterialToolbar advToolbar = ViewBindings.findChildViewById(rootView, id);
      if (advToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDocVisitBinding((ConstraintLayout) rootView, advAbar, advRV, advTitle,
          advToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
