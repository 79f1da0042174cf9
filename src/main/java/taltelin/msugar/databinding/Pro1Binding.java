/*
 * Binds the pro1 layout, a LinearLayout root with an ImageView, imageView13, and a TextView,
 * textView41. Both inflate overloads pass the inflated root to bind, which looks up the two
 * children in that order and builds the instance only when both exist.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class Pro1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView41;

  private Pro1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageView13,
      @NonNull TextView textView41) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.textView41 = textView41;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pro1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the pro1 root, taking layout parameters from
    // parent when one is given; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pro1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pro1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If imageView13 is absent, the break happens with id still R.id.imageView13 and textView41 is
    // not searched; if only textView41 is absent, its id is reported.
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new Pro1Binding((LinearLayout) rootView, imageView13, textView41);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
