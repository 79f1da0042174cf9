/*
 * Wraps the pro_price layout in a binding that holds one Button, eight TextViews, two ImageViews
 * and a nested ConstraintLayout, alongside the root ConstraintLayout. inflate turns
 * R.layout.pro_price into a view tree and defers to bind. bind resolves all twelve children by ID
 * in a fixed order and only then calls the private constructor, so an instance never has a null
 * field. Callers read the public final fields directly and reach the root through getRoot.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ProPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button am3ppB1;

  /**
   * Typed as TextView. The view under this ID must be a TextView or a subclass, and a Button
   * qualifies. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView am3ppB2;

  @NonNull
  public final TextView am3ppDiscount;

  @NonNull
  public final TextView am3ppOldPrice;

  @NonNull
  public final TextView am3ppPrice;

  @NonNull
  public final TextView am3ppRestore;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView. bind finds it among the
   * root's descendants by R.id.constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments are
   * stored exactly as passed.
   */
  private ProPriceBinding(@NonNull ConstraintLayout rootView, @NonNull Button am3ppB1,
      @NonNull TextView am3ppB2, @NonNull TextView am3ppDiscount, @NonNull TextView am3ppOldPrice,
      @NonNull TextView am3ppPrice, @NonNull TextView am3ppRestore,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull TextView textView47, @NonNull TextView textView48,
      @NonNull TextView textView49) {
    this.rootView = rootView;
    this.am3ppB1 = am3ppB1;
    this.am3ppB2 = am3ppB2;
    this.am3ppDiscount = am3ppDiscount;
    this.am3ppOldPrice = am3ppOldPrice;
    this.am3ppPrice = am3ppPrice;
    this.am3ppRestore = am3ppRestore;
    this.constraintLayout = constraintLayout;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pro_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProPriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss skips all the rest. For example, if the
      // first five views resolve but am3ppRestore does not, id is R.id.am3ppRestore at the break,
      // and the six lookups after it never run.
      id = R.id.am3ppB1;
      // The result type is inferred from the assignment. So a view of the wrong class under this
      // ID throws ClassCastException instead of being reported as missing.
      Button am3ppB1 = ViewBindings.findChildViewById(rootView, id);
      if (am3ppB1 == null) {
        break missingId;
      }

      id = R.id.am3ppB2;
      TextView am3ppB2 = ViewBindings.findChildViewById(rootView, id);
      if (am3ppB2 == null) {
        break missingId;
      }

      id = R.id.am3ppDiscount;
      TextView am3ppDiscount = ViewBindings.findChildViewById(rootView, id);
      if (am3ppDiscount == null) {
        break missingId;
      }

      id = R.id.am3ppOldPrice;
      TextView am3ppOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (am3ppOldPrice == null) {
        break missingId;
      }

      id = R.id.am3ppPrice;
      TextView am3ppPrice = ViewBindings.findChildViewById(rootView, id);
      if (am3ppPrice == null) {
        break missingId;
      }

      id = R.id.am3ppRestore;
      TextView am3ppRestore = ViewBindings.findChildViewById(rootView, id);
      if (am3ppRestore == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      return new ProPriceBinding((ConstraintLayout) rootView, am3ppB1, am3ppB2, am3ppDiscount,
          am3ppOldPrice, am3ppPrice, am3ppRestore, constraintLayout, imageView15, imageView16,
          textView47, textView48, textView49);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
