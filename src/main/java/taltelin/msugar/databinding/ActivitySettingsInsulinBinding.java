/*
 * Wraps the view tree of the activity_settings_insulin layout and exposes twenty-four of its
 * descendants as typed, non-null public fields, with the root CoordinatorLayout available through
 * getRoot. An instance comes from inflate, which builds the tree and hands it to bind, or from
 * calling bind on a tree that already exists. bind looks up each required id in a fixed order. It
 * then either builds the object with every reference or throws at the first id it cannot find. The
 * object holds no other state, and every field is final and set once in the private constructor.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

/**
 * A view binding class for the layout file {@code res/layout/activity_settings_insulin.xml}.
 */
public final class ActivitySettingsInsulinBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it receives to CoordinatorLayout, so
   * a layout with a different root type fails there with a ClassCastException and never reaches
   * this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * bound like any other view, so its absence also makes bind throw.
   */
  @NonNull
  public final Barrier acaiBarrier;

  /**
   * Setting visibility or elevation on a ConstraintLayout Group applies it to every view the Group
   * references, so changing this one field can show or hide several views together.
   */
  @NonNull
  public final Group acaiGroup;

  @NonNull
  public final TextView acaiInsulinResult;

  /**
   * Input field whose contents come from getText() as an Editable that may be empty, so anything
   * parsing a number from it must handle blank or non-numeric text.
   */
  @NonNull
  public final EditText acaiInsulinSpeed;

  @NonNull
  public final TextView acaiInsulinSpeedT;

  @NonNull
  public final TextView acaiInsulinSpeedU;

  @NonNull
  public final TextView acaiInsulinTrackT;

  /**
   * An AppCompat SwitchCompat: its state is read with isChecked(), and changes are observed
   * through setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchCompat acaiInsulinTrackTS;

  @NonNull
  public final Button acaiSave;

  @NonNull
  public final TextView acaiSaveLater;

  @NonNull
  public final TextView acaiText;

  @NonNull
  public final MaterialTextView acaiTitle;

  @NonNull
  public final MaterialToolbar acaiToolbar;

  @NonNull
  public final EditText acsCalendarInsulin;

  /**
   * Each of the two RadioButtons is bound on its own and reports its own checked state through
   * isChecked().
   */
  @NonNull
  public final RadioButton acsCoeffShort;

  @NonNull
  public final EditText acsCoeffT;

  @NonNull
  public final RadioButton acsCoeffUltra;

  @NonNull
  public final ImageView acsIcon2;

  @NonNull
  public final TextView acsT2;

  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null; the constructor just stores references and creates no views.
   */
  private ActivitySettingsInsulinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier acaiBarrier, @NonNull Group acaiGroup, @NonNull TextView acaiInsulinResult,
      @NonNull EditText acaiInsulinSpeed, @NonNull TextView acaiInsulinSpeedT,
      @NonNull TextView acaiInsulinSpeedU, @NonNull TextView acaiInsulinTrackT,
      @NonNull SwitchCompat acaiInsulinTrackTS, @NonNull Button acaiSave,
      @NonNull TextView acaiSaveLater, @NonNull TextView acaiText, @NonNull MaterialTextView acaiTitle,
      @NonNull MaterialToolbar acaiToolbar, @NonNull EditText acsCalendarInsulin,
      @NonNull RadioButton acsCoeffShort, @NonNull EditText acsCoeffT,
      @NonNull RadioButton acsCoeffUltra, @NonNull ImageView acsIcon2, @NonNull TextView acsT2,
      @NonNull ConstraintLayout linearLayout6, @NonNull ConstraintLayout linearLayout7,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.acaiBarrier = acaiBarrier;
    this.acaiGroup = acaiGroup;
    this.acaiInsulinResult = acaiInsulinResult;
    this.acaiInsulinSpeed = acaiInsulinSpeed;
    this.acaiInsulinSpeedT = acaiInsulinSpeedT;
    this.acaiInsulinSpeedU = acaiInsulinSpeedU;
    this.acaiInsulinTrackT = acaiInsulinTrackT;
    this.acaiInsulinTrackTS = acaiInsulinTrackTS;
    this.acaiSave = acaiSave;
    this.acaiSaveLater = acaiSaveLater;
    this.acaiText = acaiText;
    this.acaiTitle = acaiTitle;
    this.acaiToolbar = acaiToolbar;
    this.acsCalendarInsulin = acsCalendarInsulin;
    this.acsCoeffShort = acsCoeffShort;
    this.acsCoeffT = acsCoeffT;
    this.acsCoeffUltra = acsCoeffUltra;
    this.acsIcon2 = acsIcon2;
    this.acsT2 = acsT2;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
  }

  /**
   * Returns the same CoordinatorLayout on every call; pass it to setContentView or add it to a
   * parent to show the layout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the root gets no LayoutParams from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ActivitySettingsInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivitySettingsInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because LayoutInflater.inflate with attachment on returns
    // the parent instead of the new root, and bind needs the new root. The parent is still passed
    // so the root's layout attributes yield LayoutParams suited to it.
    View root = inflater.inflate(R.layout.activity_settings_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views must already exist under rootView, and nothing is created here. With two views
   * missing, only the earlier one in this sequence is reported.
   */
  @NonNull
  public static ActivitySettingsInsulinBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Labeled block used as a jump target. A failed lookup breaks out and falls through to the
    // throw below, with id still holding the failing value, while success returns from inside the
    // block.
    missingId: {
      id = R.id.acaiBarrier;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // result is cast to the declared type, so an id that sits on a view of another class fails
      // with a ClassCastException instead.
      Barrier acaiBarrier = ViewBindings.findChildViewById(rootView, id);
      if (acaiBarrier == null) {
        break missingId;
      }

      id = R.id.acaiGroup;
      Group acaiGroup = ViewBindings.findChildViewById(rootView, id);
      if (acaiGroup == null) {
        break missingId;
      }

      id = R.id.acaiInsulinResult;
      TextView acaiInsulinResult = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinResult == null) {
        break missingId;
      }

      id = R.id.acaiInsulinSpeed;
      EditText acaiInsulinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinSpeed == null) {
        break missingId;
      }

      id = R.id.acaiInsulinSpeedT;
      TextView acaiInsulinSpeedT = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinSpeedT == null) {
        break missingId;
      }

      id = R.id.acaiInsulinSpeedU;
      TextView acaiInsulinSpeedU = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinSpeedU == null) {
        break missingId;
      }

      id = R.id.acaiInsulinTrackT;
      TextView acaiInsulinTrackT = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinTrackT == null) {
        break missingId;
      }

      id = R.id.acaiInsulinTrackTS;
      SwitchCompat acaiInsulinTrackTS = ViewBindings.findChildViewById(rootView, id);
      if (acaiInsulinTrackTS == null) {
        break missingId;
      }

      id = R.id.acaiSave;
      Button acaiSave = ViewBindings.findChildViewById(rootView, id);
      if (acaiSave == null) {
        break missingId;
      }

      id = R.id.acaiSaveLater;
      TextView acaiSaveLater = ViewBindings.findChildViewById(rootView, id);
      if (acaiSaveLater == null) {
        break missingId;
      }

      id = R.id.acaiText;
      TextView acaiText = ViewBindings.findChildViewById(rootView, id);
      if (acaiText == null) {
        break missingId;
      }

      id = R.id.acaiTitle;
      MaterialTextView acaiTitle = ViewBindings.findChildViewById(rootView, id);
      if (acaiTitle == null) {
        break missingId;
      }

      id = R.id.acaiToolbar;
      MaterialToolbar acaiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (acaiToolbar == null) {
        break missingId;
      }

      id = R.id.acsCalendarInsulin;
      EditText acsCalendarInsulin = ViewBindings.findChildViewById(rootView, id);
      if (acsCalendarInsulin == null) {
        break missingId;
      }

      id = R.id.acsCoeffShort;
      RadioButton acsCoeffShort = ViewBindings.findChildViewById(rootView, id);
      if (acsCoeffShort == null) {
        break missingId;
      }

      id = R.id.acsCoeffT;
      EditText acsCoeffT = ViewBindings.findChildViewById(rootView, id);
      if (acsCoeffT == null) {
        break missingId;
      }

      id = R.id.acsCoeffUltra;
      RadioButton acsCoeffUltra = ViewBindings.findChildViewById(rootView, id);
      if (acsCoeffUltra == null) {
        break missingId;
      }

      id = R.id.acsIcon2;
      ImageView acsIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (acsIcon2 == null) {
        break missingId;
      }

      id = R.id.acsT2;
      TextView acsT2 = ViewBindings.findChildViewById(rootView, id);
      if (acsT2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      ConstraintLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      ConstraintLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups have succeeded; this cast is the one place the
      // root's type is checked.
      return new ActivitySettingsInsulinBinding((CoordinatorLayout) rootView, acaiBarrier, acaiGroup,
          acaiInsulinResult, acaiInsulinSpeed, acaiInsulinSpeedT, acaiInsulinSpeedU,
          acaiInsulinTrackT, acaiInsulinTrackTS, acaiSave, acaiSaveLater, acaiText, acaiTitle,
          acaiToolbar, acsCalendarInsulin, acsCoeffShort, acsCoeffT, acsCoeffUltra, acsIcon2,
          acsT2, linearLayout6, linearLayout7, textView13, textView14, textView15);
    }
    // getResourceName gives the full package:type/entry name, so a missing acaiGroup shows up
    // ending in :id/acaiGroup. It throws Resources.NotFoundException if id is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, which keeps it apart from the
    // ClassCastException raised by a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
