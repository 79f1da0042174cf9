/*
 * Binds the stats_tags layout: two RecyclerViews, a MaterialTextView, a ConstraintLayout Guideline
 * and three TextViews, all held under a LinearLayout root. Unlike the other layouts, no public
 * field refers to the root itself, so getRoot is the only way to reach it. The inflate overloads
 * build the tree and call bind, which resolves all seven children in field order and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class StatsTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding supplies only the RecyclerView instance; until a caller sets a layout manager and
   * an adapter, it shows no items.
   */
  @NonNull
  public final RecyclerView fsTagsHigh;

  @NonNull
  public final RecyclerView fsTagsLow;

  @NonNull
  public final MaterialTextView fsTagsTitle;

  /**
   * A Guideline is a ConstraintLayout helper with no drawing of its own; holding a reference lets
   * code reposition it at runtime through its setGuideline methods.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  private StatsTagsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fsTagsHigh,
      @NonNull RecyclerView fsTagsLow, @NonNull MaterialTextView fsTagsTitle,
      @NonNull Guideline guideline3, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36) {
    this.rootView = rootView;
    this.fsTagsHigh = fsTagsHigh;
    this.fsTagsLow = fsTagsLow;
    this.fsTagsTitle = fsTagsTitle;
    this.guideline3 = guideline3;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that parent supplies only layout parameters; with
    // attachToParent true, the root is then added through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.stats_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsTagsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fsTagsHigh, fsTagsLow, fsTagsTitle, guideline3, textView34,
    // textView35, textView36, and id is set before each one, so after a break it names the first
    // of these that is missing.
    missingId: {
      id = R.id.fsTagsHigh;
      RecyclerView fsTagsHigh = ViewBindings.findChildViewById(rootView, id);
      if (fsTagsHigh == null) {
        break missingId;
      }

      id = R.id.fsTagsLow;
      RecyclerView fsTagsLow = ViewBindings.findChildViewById(rootView, id);
      if (fsTagsLow == null) {
        break missingId;
      }

      id = R.id.fsTagsTitle;
      MaterialTextView fsTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsTagsTitle == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException, and only after all seven children were found.
      return new StatsTagsBinding((LinearLayout) rootView, fsTagsHigh, fsTagsLow, fsTagsTitle,
          guideline3, textView34, textView35, textView36);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
