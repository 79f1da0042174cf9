/*
 * Holds typed references to the views of the activity_tags layout, so callers reach them through
 * fields instead of repeated id lookups. The inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child by id, fails on the first one absent, and otherwise
 * passes them all to the private constructor. The root must be a ConstraintLayout and is kept both
 * as the private root and as the public abdParent field.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import taltelin.msugar.R;

/**
 * Instances come only from bind, so every field is set once and points into the one view tree
 * passed to it.
 */
public final class ActivityTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton aTagsFab;

  @NonNull
  public final ListView aTagsList;

  @NonNull
  public final LinearLayout aTagsND;

  @NonNull
  public final ImageView aTagsNDIcon;

  @NonNull
  public final TextView aTagsNDText;

  @NonNull
  public final TextView aTagsNDTitle;

  @NonNull
  public final MaterialToolbar aTagsToolbar;

  @NonNull
  public final AppBarLayout aTagsToolbarL;

  /**
   * Same object as the root view, not a separate child; bind casts rootView rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout abdParent;

  private ActivityTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton aTagsFab, @NonNull ListView aTagsList,
      @NonNull LinearLayout aTagsND, @NonNull ImageView aTagsNDIcon,
      @NonNull TextView aTagsNDText, @NonNull TextView aTagsNDTitle,
      @NonNull MaterialToolbar aTagsToolbar, @NonNull AppBarLayout aTagsToolbarL,
      @NonNull ConstraintLayout abdParent) {
    this.rootView = rootView;
    this.aTagsFab = aTagsFab;
    this.aTagsList = aTagsList;
    this.aTagsND = aTagsND;
    this.aTagsNDIcon = aTagsNDIcon;
    this.aTagsNDText = aTagsNDText;
    this.aTagsNDTitle = aTagsNDTitle;
    this.aTagsToolbar = aTagsToolbar;
    this.aTagsToolbarL = aTagsToolbarL;
    this.abdParent = abdParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind receives the layout's own root rather than
   * the parent; parent only supplies layout params. Attaching is done separately below, and
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, so when several are absent the exception names the
   * first, for example aTagsList before aTagsNDIcon. A root of another layout type that holds all
   * these children passes the lookups and then throws ClassCastException at the cast.
   */
  @NonNull
  public static ActivityTagsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.aTagsFab;
      FloatingActionButton aTagsFab = ViewBindings.findChildViewById(rootView, id);
      if (aTagsFab == null) {
        break missingId;
      }

      id = R.id.aTagsList;
      ListView aTagsList = ViewBindings.findChildViewById(rootView, id);
      if (aTagsList == null) {
        break missingId;
      }

      id = R.id.aTagsND;
      LinearLayout aTagsND = ViewBindings.findChildViewById(rootView, id);
      if (aTagsND == null) {
        break missingId;
      }

      id = R.id.aTagsNDIcon;
      ImageView aTagsNDIcon = ViewBindings.findChildViewById(rootView, id);
      if (aTagsNDIcon == null) {
        break missingId;
      }

      id = R.id.aTagsNDText;
      TextView aTagsNDText = ViewBindings.findChildViewById(rootView, id);
      if (aTagsNDText == null) {
        break missingId;
      }

      id = R.id.aTagsNDTitle;
      TextView aTagsNDTitle = ViewBindings.findChildViewById(rootView, id);
      if (aTagsNDTitle == null) {
        break missingId;
      }

      id = R.id.aTagsToolbar;
      MaterialToolbar aTagsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aTagsToolbar == null) {
        break missingId;
      }

      id = R.id.aTagsToolbarL;
      AppBarLayout aTagsToolbarL = ViewBindings.findChildViewById(rootView, id);
      if (aTagsToolbarL == null) {
        break missingId;
      }

      ConstraintLayout abdParent = (ConstraintLayout) rootView;

      return new ActivityTagsBinding((ConstraintLayout) rootView, aTagsFab, aTagsList, aTagsND,
          aTagsNDIcon, aTagsNDText, aTagsNDTitle, aTagsToolbar, aTagsToolbarL, abdParent);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like Missing
    // required view with ID: taltelin.msugar:id/aTagsFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
