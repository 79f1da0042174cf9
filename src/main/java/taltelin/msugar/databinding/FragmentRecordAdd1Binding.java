/*
 * Finds each view of the record-add layout once and keeps it in a final field, so callers can
 * reach any widget without searching again. A caller either inflates the layout through inflate,
 * which always ends in bind, or passes an already inflated root straight to bind. bind checks a
 * fixed list of ids against the root in a set order. It stops at the first id it cannot find and
 * throws an exception that names it. Only when every id is found does bind call the private
 * constructor, so each field of a returned instance points to a real view. The root itself must be
 * a NestedScrollView, and it fills both rootView and ra1Scroll.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;
import taltelin.msugar.helpers.ruler.RulerValuePicker;

/**
 * The constructor is private, so instances come only from bind. Fields are final and never
 * reassigned, so one binding stays tied to one inflated view tree for its whole life.
 */
public final class FragmentRecordAdd1Binding implements ViewBinding {
  /**
   * Same object as ra1Scroll. Callers reach it under this name only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final SwitchCompat ra1AfterFood;

  @NonNull
  public final Barrier ra1AfterFoodBarrier;

  @NonNull
  public final EditText ra1Comment;

  @NonNull
  public final LinearLayout ra1DT;

  @NonNull
  public final TextView ra1Date;

  @NonNull
  public final ConstraintLayout ra1DrugsL;

  @NonNull
  public final SwitchCompat ra1IsMeasured;

  @NonNull
  public final ImageView ra1Less;

  @NonNull
  public final ConstraintLayout ra1MeasureL;

  @NonNull
  public final ImageView ra1More;

  /**
   * Declared as the app's own RulerValuePicker, so the view with this id must be that class or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException instead of a null.
   */
  @NonNull
  public final RulerValuePicker ra1Ruler;

  @NonNull
  public final EditText ra1RulerData;

  /**
   * Never searched for among the children: bind casts the root itself, so this field always holds
   * the same object as rootView.
   */
  @NonNull
  public final NestedScrollView ra1Scroll;

  @NonNull
  public final TextView ra1SugarPrevious;

  /**
   * Declared as a plain View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View ra1SugarPreviousView;

  @NonNull
  public final TextView ra1SugarText;

  @NonNull
  public final TextView ra1SugarWarning;

  @NonNull
  public final TextView ra1Time;

  @NonNull
  public final ChipGroup ra2ChipDrugs;

  @NonNull
  public final ChipGroup ra2ChipTags;

  @NonNull
  public final MaterialTextView ra2Mood;

  @NonNull
  public final ImageView ra2Mood1;

  @NonNull
  public final ImageView ra2Mood2;

  @NonNull
  public final ImageView ra2Mood3;

  @NonNull
  public final ImageView ra2Mood4;

  @NonNull
  public final ImageView ra2Mood5;

  @NonNull
  public final ConstraintLayout ra2MoodL;

  @NonNull
  public final TextView ra2MoodT;

  @NonNull
  public final ImageView raInfo;

  @NonNull
  public final MaterialTextView textView19;

  @NonNull
  public final MaterialTextView textView199;

  @NonNull
  public final MaterialTextView textView20;

  /**
   * Stores each argument unchanged with no null checks, because bind calls this only after every
   * lookup has returned a view.
   */
  private FragmentRecordAdd1Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageView3, @NonNull SwitchCompat ra1AfterFood,
      @NonNull Barrier ra1AfterFoodBarrier, @NonNull EditText ra1Comment,
      @NonNull LinearLayout ra1DT, @NonNull TextView ra1Date, @NonNull ConstraintLayout ra1DrugsL,
      @NonNull SwitchCompat ra1IsMeasured, @NonNull ImageView ra1Less,
      @NonNull ConstraintLayout ra1MeasureL, @NonNull ImageView ra1More,
      @NonNull RulerValuePicker ra1Ruler, @NonNull EditText ra1RulerData,
      @NonNull NestedScrollView ra1Scroll, @NonNull TextView ra1SugarPrevious,
      @NonNull View ra1SugarPreviousView, @NonNull TextView ra1SugarText,
      @NonNull TextView ra1SugarWarning, @NonNull TextView ra1Time, @NonNull ChipGroup ra2ChipDrugs,
      @NonNull ChipGroup ra2ChipTags, @NonNull MaterialTextView ra2Mood, @NonNull ImageView ra2Mood1,
      @NonNull ImageView ra2Mood2, @NonNull ImageView ra2Mood3, @NonNull ImageView ra2Mood4,
      @NonNull ImageView ra2Mood5, @NonNull ConstraintLayout ra2MoodL, @NonNull TextView ra2MoodT,
      @NonNull ImageView raInfo, @NonNull MaterialTextView textView19,
      @NonNull MaterialTextView textView199, @NonNull MaterialTextView textView20) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ra1AfterFood = ra1AfterFood;
    this.ra1AfterFoodBarrier = ra1AfterFoodBarrier;
    this.ra1Comment = ra1Comment;
    this.ra1DT = ra1DT;
    this.ra1Date = ra1Date;
    this.ra1DrugsL = ra1DrugsL;
    this.ra1IsMeasured = ra1IsMeasured;
    this.ra1Less = ra1Less;
    this.ra1MeasureL = ra1MeasureL;
    this.ra1More = ra1More;
    this.ra1Ruler = ra1Ruler;
    this.ra1RulerData = ra1RulerData;
    this.ra1Scroll = ra1Scroll;
    this.ra1SugarPrevious = ra1SugarPrevious;
    this.ra1SugarPreviousView = ra1SugarPreviousView;
    this.ra1SugarText = ra1SugarText;
    this.ra1SugarWarning = ra1SugarWarning;
    this.ra1Time = ra1Time;
    this.ra2ChipDrugs = ra2ChipDrugs;
    this.ra2ChipTags = ra2ChipTags;
    this.ra2Mood = ra2Mood;
    this.ra2Mood1 = ra2Mood1;
    this.ra2Mood2 = ra2Mood2;
    this.ra2Mood3 = ra2Mood3;
    this.ra2Mood4 = ra2Mood4;
    this.ra2Mood5 = ra2Mood5;
    this.ra2MoodL = ra2MoodL;
    this.ra2MoodT = ra2MoodT;
    this.raInfo = raInfo;
    this.textView19 = textView19;
    this.textView199 = textView199;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root the whole layout was inflated into, which is the same object as ra1Scroll.
    return rootView;
  }

  @NonNull
  public static FragmentRecordAdd1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. With a null parent, the inflater
    // builds no layout parameters for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAdd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false still lets the inflater make layout parameters that suit
    // parent, without adding the view. The view is added below only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_record_add1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. With parent null, this call
      // throws a NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has still already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordAdd1Binding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before the search, so after a break it names
    // the exact view that was missing.
    int id;
    // Labeled block: any break skips the return and goes to the error code after the block. This
    // keeps every lookup at one level instead of a deep nest of ifs.
    missingId: {
      id = R.id.imageView3;
      // Searches the root's descendants for the id and gives null when none matches. Order
      // matters: only the first missing id is reported. For example, if both ra1Date and ra2Mood
      // are absent, the message names only ra1Date.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ra1AfterFood;
      SwitchCompat ra1AfterFood = ViewBindings.findChildViewById(rootView, id);
      if (ra1AfterFood == null) {
        break missingId;
      }

      id = R.id.ra1AfterFoodBarrier;
      Barrier ra1AfterFoodBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ra1AfterFoodBarrier == null) {
        break missingId;
      }

      id = R.id.ra1Comment;
      EditText ra1Comment = ViewBindings.findChildViewById(rootView, id);
      if (ra1Comment == null) {
        break missingId;
      }

      id = R.id.ra1DT;
      LinearLayout ra1DT = ViewBindings.findChildViewById(rootView, id);
      if (ra1DT == null) {
        break missingId;
      }

      id = R.id.ra1Date;
      TextView ra1Date = ViewBindings.findChildViewById(rootView, id);
      if (ra1Date == null) {
        break missingId;
      }

      id = R.id.ra1DrugsL;
      ConstraintLayout ra1DrugsL = ViewBindings.findChildViewById(rootView, id);
      if (ra1DrugsL == null) {
        break missingId;
      }

      id = R.id.ra1IsMeasured;
      SwitchCompat ra1IsMeasured = ViewBindings.findChildViewById(rootView, id);
      if (ra1IsMeasured == null) {
        break missingId;
      }

      id = R.id.ra1Less;
      ImageView ra1Less = ViewBindings.findChildViewById(rootView, id);
      if (ra1Less == null) {
        break missingId;
      }

      id = R.id.ra1MeasureL;
      ConstraintLayout ra1MeasureL = ViewBindings.findChildViewById(rootView, id);
      if (ra1MeasureL == null) {
        break missingId;
      }

      id = R.id.ra1More;
      ImageView ra1More = ViewBindings.findChildViewById(rootView, id);
      if (ra1More == null) {
        break missingId;
      }

      id = R.id.ra1Ruler;
      RulerValuePicker ra1Ruler = ViewBindings.findChildViewById(rootView, id);
      if (ra1Ruler == null) {
        break missingId;
      }

      id = R.id.ra1RulerData;
      EditText ra1RulerData = ViewBindings.findChildViewById(rootView, id);
      if (ra1RulerData == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. A root of any other class throws
      // ClassCastException at this point, after the thirteen earlier lookups have succeeded, and
      // id is left untouched.
      NestedScrollView ra1Scroll = (NestedScrollView) rootView;

      id = R.id.ra1SugarPrevious;
      // Lookups resume after the cast. A missing id from here on is reported only if the root was
      // a NestedScrollView.
      TextView ra1SugarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ra1SugarPrevious == null) {
        break missingId;
      }

      id = R.id.ra1SugarPreviousView;
      View ra1SugarPreviousView = ViewBindings.findChildViewById(rootView, id);
      if (ra1SugarPreviousView == null) {
        break missingId;
      }

      id = R.id.ra1SugarText;
      TextView ra1SugarText = ViewBindings.findChildViewById(rootView, id);
      if (ra1SugarText == null) {
        break missingId;
      }

      id = R.id.ra1SugarWarning;
      TextView ra1SugarWarning = ViewBindings.findChildViewById(rootView, id);
      if (ra1SugarWarning == null) {
        break missingId;
      }

      id = R.id.ra1Time;
      TextView ra1Time = ViewBindings.findChildViewById(rootView, id);
      if (ra1Time == null) {
        break missingId;
      }

      id = R.id.ra2ChipDrugs;
      ChipGroup ra2ChipDrugs = ViewBindings.findChildViewById(rootView, id);
      if (ra2ChipDrugs == null) {
        break missingId;
      }

      id = R.id.ra2ChipTags;
      ChipGroup ra2ChipTags = ViewBindings.findChildViewById(rootView, id);
      if (ra2ChipTags == null) {
        break missingId;
      }

      id = R.id.ra2Mood;
      MaterialTextView ra2Mood = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood == null) {
        break missingId;
      }

      id = R.id.ra2Mood1;
      // Each of the five mood images is checked separately and all five must exist. Adding another
      // one needs a new field, a constructor parameter and a lookup step in this same order.
      ImageView ra2Mood1 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood1 == null) {
        break missingId;
      }

      id = R.id.ra2Mood2;
      ImageView ra2Mood2 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood2 == null) {
        break missingId;
      }

      id = R.id.ra2Mood3;
      ImageView ra2Mood3 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood3 == null) {
        break missingId;
      }

      id = R.id.ra2Mood4;
      ImageView ra2Mood4 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood4 == null) {
        break missingId;
      }

      id = R.id.ra2Mood5;
      ImageView ra2Mood5 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Mood5 == null) {
        break missingId;
      }

      id = R.id.ra2MoodL;
      ConstraintLayout ra2MoodL = ViewBindings.findChildViewById(rootView, id);
      if (ra2MoodL == null) {
        break missingId;
      }

      id = R.id.ra2MoodT;
      TextView ra2MoodT = ViewBindings.findChildViewById(rootView, id);
      if (ra2MoodT == null) {
        break missingId;
      }

      id = R.id.raInfo;
      ImageView raInfo = ViewBindings.findChildViewById(rootView, id);
      if (raInfo == null) {
        break missingId;
      }

      id = R.id.textView19;
      MaterialTextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView199;
      MaterialTextView textView199 = ViewBindings.findChildViewById(rootView, id);
      if (textView199 == null) {
        break missingId;
      }

      id = R.id.textView20;
      MaterialTextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Reached only when all thirty-two searched views were found. The root is cast again here,
      // which yields the same object already held in ra1Scroll.
      return new FragmentRecordAdd1Binding((NestedScrollView) rootView, imageView3, ra1AfterFood,
          ra1AfterFoodBarrier, ra1Comment, ra1DT, ra1Date, ra1DrugsL, ra1IsMeasured, ra1Less,
          ra1MeasureL, ra1More, ra1Ruler, ra1RulerData, ra1Scroll, ra1SugarPrevious,
          ra1SugarPreviousView, ra1SugarText, ra1SugarWarning, ra1Time, ra2ChipDrugs, ra2ChipTags,
          ra2Mood, ra2Mood1, ra2Mood2, ra2Mood3, ra2Mood4, ra2Mood5, ra2MoodL, ra2MoodT, raInfo,
          textView19, textView199, textView20);
    }
    // Turns the numeric id into its full resource name for the message. For a missing ra1Date, for
    // example, this gives "Missing required view with ID: taltelin.msugar:id/ra1Date".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull promise on bind holds and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
