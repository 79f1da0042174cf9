/*
 * Wraps the activity_drugs layout, exposing as typed final fields its floating action button, list
 * view, toolbar and app bar, plus a LinearLayout, an ImageView and three TextViews. Both inflate
 * overloads build the view tree and pass it to bind, which looks up nine children by id in a fixed
 * order and stores them with the root in one instance. The root is reachable twice, through
 * getRoot and the abdParent field.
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

public final class ActivityDrugsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton aDrugsFab;

  @NonNull
  public final ListView aDrugsList;

  @NonNull
  public final LinearLayout aDrugsND;

  @NonNull
  public final TextView aDrugsNDArchieve;

  @NonNull
  public final ImageView aDrugsNDI;

  @NonNull
  public final TextView aDrugsNDT;

  @NonNull
  public final TextView aDrugsNDTitle;

  @NonNull
  public final MaterialToolbar aDrugsToolbar;

  @NonNull
  public final AppBarLayout aDrugsToolbarL;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up, so this field
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout abdParent;

  private ActivityDrugsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton aDrugsFab, @NonNull ListView aDrugsList,
      @NonNull LinearLayout aDrugsND, @NonNull TextView aDrugsNDArchieve,
      @NonNull ImageView aDrugsNDI, @NonNull TextView aDrugsNDT, @NonNull TextView aDrugsNDTitle,
      @NonNull MaterialToolbar aDrugsToolbar, @NonNull AppBarLayout aDrugsToolbarL,
      @NonNull ConstraintLayout abdParent) {
    this.rootView = rootView;
    this.aDrugsFab = aDrugsFab;
    this.aDrugsList = aDrugsList;
    this.aDrugsND = aDrugsND;
    this.aDrugsNDArchieve = aDrugsNDArchieve;
    this.aDrugsNDI = aDrugsNDI;
    this.aDrugsNDT = aDrugsNDT;
    this.aDrugsNDTitle = aDrugsNDTitle;
    this.aDrugsToolbar = aDrugsToolbar;
    this.aDrugsToolbarL = aDrugsToolbarL;
    this.abdParent = abdParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root is detached and has no parent layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // A null lookup jumps past the return to the throw below, so only the first absent view in
    // lookup order is named; with aDrugsFab and aDrugsList present but aDrugsND absent, id holds
    // R.id.aDrugsND and the exception names that resource.
    missingId: {
      id = R.id.aDrugsFab;
      FloatingActionButton aDrugsFab = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsFab == null) {
        break missingId;
      }

      id = R.id.aDrugsList;
      ListView aDrugsList = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsList == null) {
        break missingId;
      }

      id = R.id.aDrugsND;
      LinearLayout aDrugsND = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsND == null) {
        break missingId;
      }

      id = R.id.aDrugsNDArchieve;
      TextView aDrugsNDArchieve = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsNDArchieve == null) {
        break missingId;
      }

      id = R.id.aDrugsNDI;
      ImageView aDrugsNDI = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsNDI == null) {
        break missingId;
      }

      id = R.id.aDrugsNDT;
      TextView aDrugsNDT = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsNDT == null) {
        break missingId;
      }

      id = R.id.aDrugsNDTitle;
      TextView aDrugsNDTitle = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsNDTitle == null) {
        break missingId;
      }

      id = R.id.aDrugsToolbar;
      MaterialToolbar aDrugsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsToolbar == null) {
        break missingId;
      }

      id = R.id.aDrugsToolbarL;
      AppBarLayout aDrugsToolbarL = ViewBindings.findChildViewById(rootView, id);
      if (aDrugsToolbarL == null) {
        break missingId;
      }

      // No lookup for this field: the layout root fills it, so activity_drugs must have a
      // ConstraintLayout root, or this cast throws ClassCastException.
      ConstraintLayout abdParent = (ConstraintLayout) rootView;

      return new ActivityDrugsBinding((ConstraintLayout) rootView, aDrugsFab, aDrugsList, aDrugsND,
          aDrugsNDArchieve, aDrugsNDI, aDrugsNDT, aDrugsNDTitle, aDrugsToolbar, aDrugsToolbarL,
          abdParent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
