/*
 * Binds the activity_settings_he layout, whose CoordinatorLayout root holds five EditText inputs,
 * a Button, eleven TextViews, two ImageViews, a toolbar and a ConstraintLayout group. inflate
 * builds the tree, and bind searches for these twenty-one child views by id in a fixed order, then
 * passes them all to the private constructor. Every field is final and non-null once constructed.
 * If any of the twenty-one is missing, bind throws and names the first absent one, so callers
 * never receive a partial binding.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivitySettingsHeBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the tree; it is exposed only through getRoot and is not
   * searched for in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First of five EditText fields: achDay, achE1, achEvening, achMorning and achNight. Each is the
   * view with the matching id under the root; reading or checking the entered text is left to
   * callers.
   */
  @NonNull
  public final EditText achDay;

  @NonNull
  public final EditText achE1;

  @NonNull
  public final TextView achE1Units;

  @NonNull
  public final EditText achEvening;

  @NonNull
  public final EditText achMorning;

  /**
   * The only Button in the binding; this class attaches no click handling to it.
   */
  @NonNull
  public final Button achNext;

  @NonNull
  public final EditText achNight;

  @NonNull
  public final TextView achSaveLater;

  @NonNull
  public final TextView achT112;

  @NonNull
  public final MaterialToolbar achToolbar;

  /**
   * Both ImageViews are required like every other field, so a layout without either one fails
   * bind.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Typed as ConstraintLayout; bind assigns its lookup to that type, so the view with this id must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * textView through textView7 and textView16 are plain TextViews bound by id like the rest.
   * Because they are fields, each is required by bind.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Argument order matches the field order and the lookup order in bind. Many parameters share the
   * TextView or EditText type, so swapping two of them would still compile but store the wrong
   * views in those fields.
   */
  private ActivitySettingsHeBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText achDay,
      @NonNull EditText achE1, @NonNull TextView achE1Units, @NonNull EditText achEvening,
      @NonNull EditText achMorning, @NonNull Button achNext, @NonNull EditText achNight,
      @NonNull TextView achSaveLater, @NonNull TextView achT112,
      @NonNull MaterialToolbar achToolbar, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout linearLayout3,
      @NonNull TextView textView, @NonNull TextView textView16, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.achDay = achDay;
    this.achE1 = achE1;
    this.achE1Units = achE1Units;
    this.achEvening = achEvening;
    this.achMorning = achMorning;
    this.achNext = achNext;
    this.achNight = achNight;
    this.achSaveLater = achSaveLater;
    this.achT112 = achT112;
    this.achToolbar = achToolbar;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout3 = linearLayout3;
    this.textView = textView;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root stored by the constructor, never one of the child views.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the caller to set the returned root as content or add
    // it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root. When attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings_he, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twenty-one lookups run in sequence. Each sets id first, so a break leaves id on the missing
    // view and skips all later lookups.
    missingId: {
      id = R.id.achDay;
      EditText achDay = ViewBindings.findChildViewById(rootView, id);
      if (achDay == null) {
        break missingId;
      }

      id = R.id.achE1;
      EditText achE1 = ViewBindings.findChildViewById(rootView, id);
      if (achE1 == null) {
        break missingId;
      }

      id = R.id.achE1Units;
      TextView achE1Units = ViewBindings.findChildViewById(rootView, id);
      if (achE1Units == null) {
        break missingId;
      }

      id = R.id.achEvening;
      EditText achEvening = ViewBindings.findChildViewById(rootView, id);
      if (achEvening == null) {
        break missingId;
      }

      id = R.id.achMorning;
      EditText achMorning = ViewBindings.findChildViewById(rootView, id);
      if (achMorning == null) {
        break missingId;
      }

      id = R.id.achNext;
      // The lookup result is assigned to Button, so a view of another type with this id throws
      // ClassCastException instead of breaking out.
      Button achNext = ViewBindings.findChildViewById(rootView, id);
      if (achNext == null) {
        break missingId;
      }

      id = R.id.achNight;
      EditText achNight = ViewBindings.findChildViewById(rootView, id);
      if (achNight == null) {
        break missingId;
      }

      id = R.id.achSaveLater;
      TextView achSaveLater = ViewBindings.findChildViewById(rootView, id);
      if (achSaveLater == null) {
        break missingId;
      }

      id = R.id.achT112;
      TextView achT112 = ViewBindings.findChildViewById(rootView, id);
      if (achT112 == null) {
        break missingId;
      }

      id = R.id.achToolbar;
      MaterialToolbar achToolbar = ViewBindings.findChildViewById(rootView, id);
      if (achToolbar == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens on this assignment, so a view of another type with
      // this id throws ClassCastException rather than breaking out.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // These lookups run in the order textView, textView16, textView2 through textView7; a layout
      // missing both textView16 and textView3 reports textView16.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivitySettingsHeBinding((CoordinatorLayout) rootView, achDay, achE1, achE1Units,
          achEvening, achMorning, achNext, achNight, achSaveLater, achT112, achToolbar, imageView5,
          imageView6, linearLayout3, textView, textView16, textView2, textView3, textView4,
          textView5, textView6, textView7);
    }
    // Only reachable through a break. The message gives the resource name of the first absent
    // view: if achNext is missing, it is named, and achNight onward were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
