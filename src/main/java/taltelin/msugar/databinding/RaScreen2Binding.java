/*
 * Gives typed, final references to the views of the layout ra_screen2, so callers can use them as
 * fields instead of repeating ID lookups. Control enters through inflate, which builds the view
 * tree and passes its root to bind, or directly through bind when the tree already exists. bind
 * looks up every ID below the root in a fixed order and stops at the first one that is absent.
 * Only when all are found does it call the private constructor, which stores each view once.
 * Instances share no state; each one only holds references into its own view tree.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

/**
 * Every field is final and assigned once in the private constructor, and bind is the only way to
 * get an instance, so a caller holding a binding can use any field without a null check. The bound
 * views are of several kinds side by side: text inputs, labels, images, nested ConstraintLayout
 * containers, a chip group with its chips, and a ConstraintLayout Barrier.
 */
public final class RaScreen2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, narrowed
   * to NestedScrollView by the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field refers to the view with the same-named ID inside rootView; the binding does
   * not create or own these views, but holding the binding keeps them reachable.
   */
  @NonNull
  public final EditText ra2Gemo;

  @NonNull
  public final MaterialTextView ra2GemoTitle;

  @NonNull
  public final TextView ra2GemoUnits;

  @NonNull
  public final EditText ra2Ke;

  @NonNull
  public final MaterialTextView ra2KeTitle;

  @NonNull
  public final TextView ra2KeUnits;

  @NonNull
  public final EditText ra2Measure1;

  @NonNull
  public final TextView ra2Measure1U;

  @NonNull
  public final EditText ra2Measure2;

  @NonNull
  public final TextView ra2Measure2U;

  @NonNull
  public final EditText ra2Measure3;

  @NonNull
  public final TextView ra2Measure3U;

  @NonNull
  public final ImageView ra2MeasureI;

  @NonNull
  public final ConstraintLayout ra2MeasureL;

  @NonNull
  public final ConstraintLayout ra2MeasureLL;

  @NonNull
  public final EditText ra2Pressure1;

  @NonNull
  public final EditText ra2Pressure2;

  @NonNull
  public final EditText ra2Pressure3;

  @NonNull
  public final ImageView ra2PressureI;

  @NonNull
  public final ConstraintLayout ra2PressureL;

  @NonNull
  public final ConstraintLayout ra2PressureLL;

  @NonNull
  public final MaterialTextView ra2PressureT;

  @NonNull
  public final EditText ra2Satur;

  @NonNull
  public final MaterialTextView ra2SaturTitle;

  @NonNull
  public final TextView ra2SaturUnits;

  @NonNull
  public final EditText ra2SportsComment;

  @NonNull
  public final EditText ra2SportsDecrease;

  @NonNull
  public final ImageView ra2SportsI;

  @NonNull
  public final TextView ra2SportsIntencity;

  /**
   * The chip group and the three chips after it are each found by their own ID search from
   * rootView, not through the group, so binding the chips does not depend on where they sit in the
   * layout.
   */
  @NonNull
  public final ChipGroup ra2SportsIntencityL;

  @NonNull
  public final Chip ra2SportsIntencityL1;

  @NonNull
  public final Chip ra2SportsIntencityL2;

  @NonNull
  public final Chip ra2SportsIntencityL3;

  @NonNull
  public final EditText ra2SportsKkal;

  @NonNull
  public final ConstraintLayout ra2SportsL;

  @NonNull
  public final AutoCompleteTextView ra2SportsName;

  @NonNull
  public final MaterialTextView ra2SportsT;

  @NonNull
  public final ConstraintLayout ra2SportsTLL;

  @NonNull
  public final EditText ra2SportsTime;

  @NonNull
  public final EditText ra2Weight;

  /**
   * A ConstraintLayout Barrier draws nothing itself, but it is still a View with an ID and is
   * bound the same way as the visible views.
   */
  @NonNull
  public final Barrier ra2WeightB;

  @NonNull
  public final TextView ra2WeightChange;

  @NonNull
  public final MaterialTextView ra2WeightTitle;

  @NonNull
  public final TextView ra2WeightUnits;

  /**
   * The textView fields use their layout IDs as they stand; if the layout declares one of them
   * with an unrelated view class, bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView211;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView231;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView251;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final MaterialTextView textView271;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView28111;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView3111;

  private RaScreen2Binding(@NonNull NestedScrollView rootView, @NonNull EditText ra2Gemo,
      @NonNull MaterialTextView ra2GemoTitle, @NonNull TextView ra2GemoUnits,
      @NonNull EditText ra2Ke, @NonNull MaterialTextView ra2KeTitle,
      @NonNull TextView ra2KeUnits, @NonNull EditText ra2Measure1, @NonNull TextView ra2Measure1U,
      @NonNull EditText ra2Measure2, @NonNull TextView ra2Measure2U,
      @NonNull EditText ra2Measure3, @NonNull TextView ra2Measure3U,
      @NonNull ImageView ra2MeasureI, @NonNull ConstraintLayout ra2MeasureL,
      @NonNull ConstraintLayout ra2MeasureLL, @NonNull EditText ra2Pressure1,
      @NonNull EditText ra2Pressure2, @NonNull EditText ra2Pressure3,
      @NonNull ImageView ra2PressureI, @NonNull ConstraintLayout ra2PressureL,
      @NonNull ConstraintLayout ra2PressureLL, @NonNull MaterialTextView ra2PressureT,
      @NonNull EditText ra2Satur, @NonNull MaterialTextView ra2SaturTitle,
      @NonNull TextView ra2SaturUnits, @NonNull EditText ra2SportsComment,
      @NonNull EditText ra2SportsDecrease, @NonNull ImageView ra2SportsI,
      @NonNull TextView ra2SportsIntencity, @NonNull ChipGroup ra2SportsIntencityL,
      @NonNull Chip ra2SportsIntencityL1, @NonNull Chip ra2SportsIntencityL2,
      @NonNull Chip ra2SportsIntencityL3, @NonNull EditText ra2SportsKkal,
      @NonNull ConstraintLayout ra2SportsL, @NonNull AutoCompleteTextView ra2SportsName,
      @NonNull MaterialTextView ra2SportsT, @NonNull ConstraintLayout ra2SportsTLL,
      @NonNull EditText ra2SportsTime, @NonNull EditText ra2Weight, @NonNull Barrier ra2WeightB,
      @NonNull TextView ra2WeightChange, @NonNull MaterialTextView ra2WeightTitle,
      @NonNull TextView ra2WeightUnits, @NonNull TextView textView21, @NonNull TextView textView211,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView231,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView251,
      @NonNull TextView textView26, @NonNull MaterialTextView textView271,
      @NonNull TextView textView28, @NonNull TextView textView28111, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView3111) {
    // Plain one-to-one assignments with no further lookups; the binding is a snapshot of the views
    // found at bind time, and later changes to the tree, such as a view being removed or replaced,
    // are not reflected here.
    this.rootView = rootView;
    this.ra2Gemo = ra2Gemo;
    this.ra2GemoTitle = ra2GemoTitle;
    this.ra2GemoUnits = ra2GemoUnits;
    this.ra2Ke = ra2Ke;
    this.ra2KeTitle = ra2KeTitle;
    this.ra2KeUnits = ra2KeUnits;
    this.ra2Measure1 = ra2Measure1;
    this.ra2Measure1U = ra2Measure1U;
    this.ra2Measure2 = ra2Measure2;
    this.ra2Measure2U = ra2Measure2U;
    this.ra2Measure3 = ra2Measure3;
    this.ra2Measure3U = ra2Measure3U;
    this.ra2MeasureI = ra2MeasureI;
    this.ra2MeasureL = ra2MeasureL;
    this.ra2MeasureLL = ra2MeasureLL;
    this.ra2Pressure1 = ra2Pressure1;
    this.ra2Pressure2 = ra2Pressure2;
    this.ra2Pressure3 = ra2Pressure3;
    this.ra2PressureI = ra2PressureI;
    this.ra2PressureL = ra2PressureL;
    this.ra2PressureLL = ra2PressureLL;
    this.ra2PressureT = ra2PressureT;
    this.ra2Satur = ra2Satur;
    this.ra2SaturTitle = ra2SaturTitle;
    this.ra2SaturUnits = ra2SaturUnits;
    this.ra2SportsComment = ra2SportsComment;
    this.ra2SportsDecrease = ra2SportsDecrease;
    this.ra2SportsI = ra2SportsI;
    this.ra2SportsIntencity = ra2SportsIntencity;
    this.ra2SportsIntencityL = ra2SportsIntencityL;
    this.ra2SportsIntencityL1 = ra2SportsIntencityL1;
    this.ra2SportsIntencityL2 = ra2SportsIntencityL2;
    this.ra2SportsIntencityL3 = ra2SportsIntencityL3;
    this.ra2SportsKkal = ra2SportsKkal;
    this.ra2SportsL = ra2SportsL;
    this.ra2SportsName = ra2SportsName;
    this.ra2SportsT = ra2SportsT;
    this.ra2SportsTLL = ra2SportsTLL;
    this.ra2SportsTime = ra2SportsTime;
    this.ra2Weight = ra2Weight;
    this.ra2WeightB = ra2WeightB;
    this.ra2WeightChange = ra2WeightChange;
    this.ra2WeightTitle = ra2WeightTitle;
    this.ra2WeightUnits = ra2WeightUnits;
    this.textView21 = textView21;
    this.textView211 = textView211;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView231 = textView231;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView251 = textView251;
    this.textView26 = textView26;
    this.textView271 = textView271;
    this.textView28 = textView28;
    this.textView28111 = textView28111;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView3111 = textView3111;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers can
   * use scroll-view methods on the result without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout parameters from, so the root is created without LayoutParams
   * taken from its layout attributes.
   */
  @NonNull
  public static RaScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates ra_screen2 and binds it in one step; when attachToParent is true the caller must
   * supply a non-null parent, because the root is then added to it with addView.
   */
  @NonNull
  public static RaScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root gets LayoutParams built for that container, and attaching is done
    // explicitly below. With attach set to true here, inflate would return the parent instead of
    // the layout root, and bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.ra_screen2, parent, false);
    // Adding happens before bind, so if bind then throws for a missing view, the inflated tree has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, which performs every ID lookup and the root type check.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a NestedScrollView containing all required IDs,
   * not only on one made by inflate. Lookups start below rootView itself:
   * ViewBindings.findChildViewById searches the children of a ViewGroup and returns null when
   * rootView is not a ViewGroup.
   */
  @NonNull
  public static RaScreen2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing one can be named in the exception
    int id;
    // The labeled block lets any failed lookup skip the return with break missingId and land on
    // the code that builds the error. The String named missingId below does not clash with the
    // label, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in this fixed order and the block is left at the first failure, so only one
      // missing ID is ever reported, even when several are absent.
      id = R.id.ra2Gemo;
      // findChildViewById is generic over its result type, so assigning to EditText carries an
      // implicit cast. A view with this ID but of an unrelated class throws ClassCastException
      // here instead of taking the missing-view path.
      EditText ra2Gemo = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView has this ID; if several descendants share
      // the ID, the first one the search reaches is kept.
      if (ra2Gemo == null) {
        break missingId;
      }

      id = R.id.ra2GemoTitle;
      MaterialTextView ra2GemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ra2GemoTitle == null) {
        break missingId;
      }

      id = R.id.ra2GemoUnits;
      TextView ra2GemoUnits = ViewBindings.findChildViewById(rootView, id);
      if (ra2GemoUnits == null) {
        break missingId;
      }

      id = R.id.ra2Ke;
      EditText ra2Ke = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if the layout lacked ra2Ke, the three lookups above would succeed, id would
      // become R.id.ra2Ke, this check would break out of the block, and the exception message
      // would end with the resource name of ra2Ke in the package:id/ra2Ke form.
      if (ra2Ke == null) {
        break missingId;
      }

      id = R.id.ra2KeTitle;
      MaterialTextView ra2KeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ra2KeTitle == null) {
        break missingId;
      }

      id = R.id.ra2KeUnits;
      TextView ra2KeUnits = ViewBindings.findChildViewById(rootView, id);
      if (ra2KeUnits == null) {
        break missingId;
      }

      id = R.id.ra2Measure1;
      EditText ra2Measure1 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure1 == null) {
        break missingId;
      }

      id = R.id.ra2Measure1U;
      TextView ra2Measure1U = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure1U == null) {
        break missingId;
      }

      id = R.id.ra2Measure2;
      EditText ra2Measure2 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure2 == null) {
        break missingId;
      }

      id = R.id.ra2Measure2U;
      TextView ra2Measure2U = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure2U == null) {
        break missingId;
      }

      id = R.id.ra2Measure3;
      EditText ra2Measure3 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure3 == null) {
        break missingId;
      }

      id = R.id.ra2Measure3U;
      TextView ra2Measure3U = ViewBindings.findChildViewById(rootView, id);
      if (ra2Measure3U == null) {
        break missingId;
      }

      id = R.id.ra2MeasureI;
      ImageView ra2MeasureI = ViewBindings.findChildViewById(rootView, id);
      if (ra2MeasureI == null) {
        break missingId;
      }

      id = R.id.ra2MeasureL;
      ConstraintLayout ra2MeasureL = ViewBindings.findChildViewById(rootView, id);
      if (ra2MeasureL == null) {
        break missingId;
      }

      id = R.id.ra2MeasureLL;
      ConstraintLayout ra2MeasureLL = ViewBindings.findChildViewById(rootView, id);
      if (ra2MeasureLL == null) {
        break missingId;
      }

      id = R.id.ra2Pressure1;
      EditText ra2Pressure1 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Pressure1 == null) {
        break missingId;
      }

      id = R.id.ra2Pressure2;
      EditText ra2Pressure2 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Pressure2 == null) {
        break missingId;
      }

      id = R.id.ra2Pressure3;
      EditText ra2Pressure3 = ViewBindings.findChildViewById(rootView, id);
      if (ra2Pressure3 == null) {
        break missingId;
      }

      id = R.id.ra2PressureI;
      ImageView ra2PressureI = ViewBindings.findChildViewById(rootView, id);
      if (ra2PressureI == null) {
        break missingId;
      }

      id = R.id.ra2PressureL;
      ConstraintLayout ra2PressureL = ViewBindings.findChildViewById(rootView, id);
      if (ra2PressureL == null) {
        break missingId;
      }

      id = R.id.ra2PressureLL;
      ConstraintLayout ra2PressureLL = ViewBindings.findChildViewById(rootView, id);
      if (ra2PressureLL == null) {
        break missingId;
      }

      id = R.id.ra2PressureT;
      MaterialTextView ra2PressureT = ViewBindings.findChildViewById(rootView, id);
      if (ra2PressureT == null) {
        break missingId;
      }

      id = R.id.ra2Satur;
      EditText ra2Satur = ViewBindings.findChildViewById(rootView, id);
      if (ra2Satur == null) {
        break missingId;
      }

      id = R.id.ra2SaturTitle;
      MaterialTextView ra2SaturTitle = ViewBindings.findChildViewById(rootView, id);
      if (ra2SaturTitle == null) {
        break missingId;
      }

      id = R.id.ra2SaturUnits;
      TextView ra2SaturUnits = ViewBindings.findChildViewById(rootView, id);
      if (ra2SaturUnits == null) {
        break missingId;
      }

      id = R.id.ra2SportsComment;
      EditText ra2SportsComment = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsComment == null) {
        break missingId;
      }

      id = R.id.ra2SportsDecrease;
      EditText ra2SportsDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsDecrease == null) {
        break missingId;
      }

      id = R.id.ra2SportsI;
      ImageView ra2SportsI = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsI == null) {
        break missingId;
      }

      id = R.id.ra2SportsIntencity;
      TextView ra2SportsIntencity = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsIntencity == null) {
        break missingId;
      }

      id = R.id.ra2SportsIntencityL;
      ChipGroup ra2SportsIntencityL = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsIntencityL == null) {
        break missingId;
      }

      id = R.id.ra2SportsIntencityL1;
      Chip ra2SportsIntencityL1 = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsIntencityL1 == null) {
        break missingId;
      }

      id = R.id.ra2SportsIntencityL2;
      Chip ra2SportsIntencityL2 = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsIntencityL2 == null) {
        break missingId;
      }

      id = R.id.ra2SportsIntencityL3;
      Chip ra2SportsIntencityL3 = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsIntencityL3 == null) {
        break missingId;
      }

      id = R.id.ra2SportsKkal;
      EditText ra2SportsKkal = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsKkal == null) {
        break missingId;
      }

      id = R.id.ra2SportsL;
      ConstraintLayout ra2SportsL = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsL == null) {
        break missingId;
      }

      id = R.id.ra2SportsName;
      AutoCompleteTextView ra2SportsName = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsName == null) {
        break missingId;
      }

      id = R.id.ra2SportsT;
      MaterialTextView ra2SportsT = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsT == null) {
        break missingId;
      }

      id = R.id.ra2SportsTLL;
      ConstraintLayout ra2SportsTLL = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsTLL == null) {
        break missingId;
      }

      id = R.id.ra2SportsTime;
      EditText ra2SportsTime = ViewBindings.findChildViewById(rootView, id);
      if (ra2SportsTime == null) {
        break missingId;
      }

      id = R.id.ra2Weight;
      EditText ra2Weight = ViewBindings.findChildViewById(rootView, id);
      if (ra2Weight == null) {
        break missingId;
      }

      // Helper views get no special treatment: a missing Barrier stops binding just as a missing
      // input field would.
      id = R.id.ra2WeightB;
      Barrier ra2WeightB = ViewBindings.findChildViewById(rootView, id);
      if (ra2WeightB == null) {
        break missingId;
      }

      id = R.id.ra2WeightChange;
      TextView ra2WeightChange = ViewBindings.findChildViewById(rootView, id);
      if (ra2WeightChange == null) {
        break missingId;
      }

      id = R.id.ra2WeightTitle;
      MaterialTextView ra2WeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (ra2WeightTitle == null) {
        break missingId;
      }

      id = R.id.ra2WeightUnits;
      TextView ra2WeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (ra2WeightUnits == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView211;
      TextView textView211 = ViewBindings.findChildViewById(rootView, id);
      if (textView211 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView231;
      TextView textView231 = ViewBindings.findChildViewById(rootView, id);
      if (textView231 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView251;
      TextView textView251 = ViewBindings.findChildViewById(rootView, id);
      if (textView251 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView271;
      MaterialTextView textView271 = ViewBindings.findChildViewById(rootView, id);
      if (textView271 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView28111;
      TextView textView28111 = ViewBindings.findChildViewById(rootView, id);
      if (textView28111 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Last lookup; passing this check means every ID above resolved to a non-null view.
      id = R.id.textView3111;
      TextView textView3111 = ViewBindings.findChildViewById(rootView, id);
      if (textView3111 == null) {
        break missingId;
      }

      // The cast to NestedScrollView is the only check on the root's type. A root of another class
      // can pass every ID lookup and then throws ClassCastException here, not the
      // NullPointerException below.
      return new RaScreen2Binding((NestedScrollView) rootView, ra2Gemo, ra2GemoTitle, ra2GemoUnits,
          ra2Ke, ra2KeTitle, ra2KeUnits, ra2Measure1, ra2Measure1U, ra2Measure2, ra2Measure2U,
          ra2Measure3, ra2Measure3U, ra2MeasureI, ra2MeasureL, ra2MeasureLL, ra2Pressure1,
          ra2Pressure2, ra2Pressure3, ra2PressureI, ra2PressureL, ra2PressureLL, ra2PressureT,
          ra2Satur, ra2SaturTitle, ra2SaturUnits, ra2SportsComment, ra2SportsDecrease, ra2SportsI,
          ra2SportsIntencity, ra2SportsIntencityL, ra2SportsIntencityL1, ra2SportsIntencityL2,
          ra2SportsIntencityL3, ra2SportsKkal, ra2SportsL, ra2SportsName, ra2SportsT, ra2SportsTLL,
          ra2SportsTime, ra2Weight, ra2WeightB, ra2WeightChange, ra2WeightTitle, ra2WeightUnits,
          textView21, textView211, textView22, textView23, textView231, textView24, textView25,
          textView251, textView26, textView271, textView28, textView28111, textView29, textView30,
          textView31, textView3111);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns that integer into its readable package:type/entry name using rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding; concat
    // appends the resource name to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
