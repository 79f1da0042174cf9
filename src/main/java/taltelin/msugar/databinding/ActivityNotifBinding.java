/*
 * Gives typed access to the views of the activity_notif layout. inflate turns the layout resource
 * into a view tree, bind looks up each required child by id, and the private constructor stores
 * the results in final fields. Callers get an instance only through inflate or bind, so every
 * public field is set once and refers to a view inside the tree returned by getRoot. If any
 * required child is absent, bind throws before an instance exists and names the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import taltelin.msugar.R;

/**
 * Holds one final reference per required view, so an instance never changes after bind builds it.
 */
public final class ActivityNotifBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object as abdParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton aNotifFab;

  @NonNull
  public final RecyclerView aNotifList;

  @NonNull
  public final LinearLayout aNotifND;

  @NonNull
  public final ImageView aNotifNDIcon;

  @NonNull
  public final TextView aNotifNDText;

  @NonNull
  public final TextView aNotifNDTitle;

  @NonNull
  public final MaterialToolbar aNotifToolbar;

  @NonNull
  public final AppBarLayout aNotifToolbarL;

  /**
   * Set from the root view itself rather than from a child search, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout abdParent;

  /**
   * Private so that only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityNotifBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton aNotifFab, @NonNull RecyclerView aNotifList,
      @NonNull LinearLayout aNotifND, @NonNull ImageView aNotifNDIcon,
      @NonNull TextView aNotifNDText, @NonNull TextView aNotifNDTitle,
      @NonNull MaterialToolbar aNotifToolbar, @NonNull AppBarLayout aNotifToolbarL,
      @NonNull ConstraintLayout abdParent) {
    this.rootView = rootView;
    this.aNotifFab = aNotifFab;
    this.aNotifList = aNotifList;
    this.aNotifND = aNotifND;
    this.aNotifNDIcon = aNotifNDIcon;
    this.aNotifNDText = aNotifNDText;
    this.aNotifNDTitle = aNotifNDTitle;
    this.aNotifToolbar = aNotifToolbar;
    this.aNotifToolbarL = aNotifToolbarL;
    this.abdParent = abdParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and the caller adds
    // getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; the parent still supplies LayoutParams. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on a break id holds the first missing view; with
    // aNotifFab present but aNotifList absent, the message names aNotifList and no later lookups
    // run.
    missingId: {
      id = R.id.aNotifFab;
      FloatingActionButton aNotifFab = ViewBindings.findChildViewById(rootView, id);
      if (aNotifFab == null) {
        break missingId;
      }

      id = R.id.aNotifList;
      RecyclerView aNotifList = ViewBindings.findChildViewById(rootView, id);
      if (aNotifList == null) {
        break missingId;
      }

      id = R.id.aNotifND;
      LinearLayout aNotifND = ViewBindings.findChildViewById(rootView, id);
      if (aNotifND == null) {
        break missingId;
      }

      id = R.id.aNotifNDIcon;
      ImageView aNotifNDIcon = ViewBindings.findChildViewById(rootView, id);
      if (aNotifNDIcon == null) {
        break missingId;
      }

      id = R.id.aNotifNDText;
      TextView aNotifNDText = ViewBindings.findChildViewById(rootView, id);
      if (aNotifNDText == null) {
        break missingId;
      }

      id = R.id.aNotifNDTitle;
      TextView aNotifNDTitle = ViewBindings.findChildViewById(rootView, id);
      if (aNotifNDTitle == null) {
        break missingId;
      }

      id = R.id.aNotifToolbar;
      MaterialToolbar aNotifToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aNotifToolbar == null) {
        break missingId;
      }

      id = R.id.aNotifToolbarL;
      AppBarLayout aNotifToolbarL = ViewBindings.findChildViewById(rootView, id);
      if (aNotifToolbarL == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout abdParent = (ConstraintLayout) rootView;

      return new ActivityNotifBinding((ConstraintLayout) rootView, aNotifFab, aNotifList, aNotifND,
          aNotifNDIcon, aNotifNDText, aNotifNDTitle, aNotifToolbar, aNotifToolbarL, abdParent);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
