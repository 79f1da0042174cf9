/*
 * Turns the home6 layout into a typed holder of its views. Either inflate overload builds the tree
 * from R.layout.home6 and passes its root to bind, which finds the RecyclerView and the title text
 * by ID and stores them with the root in final fields. An instance exists only if every lookup
 * succeeded, so h6RV and h6Title are never null once constructed; a missing view makes bind throw
 * instead. getRoot returns the inflated root for the caller to show or attach.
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

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Home6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView h6RV;

  @NonNull
  public final MaterialTextView h6Title;

  private Home6Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView h6RV,
      @NonNull MaterialTextView h6Title) {
    this.rootView = rootView;
    this.h6RV = h6RV;
    this.h6Title = h6Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home6, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.h6RV;
      RecyclerView h6RV = ViewBindings.findChildViewById(rootView, id);
      if (h6RV == null) {
        break missingId;
      }

      id = R.id.h6Title;
      MaterialTextView h6Title = ViewBindings.findChildViewById(rootView, id);
      if (h6Title == null) {
        break missingId;
      }

      return new Home6Binding((ConstraintLayout) rootView, h6RV, h6Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
