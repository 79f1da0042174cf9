/*
 * Binds the views of the activity_settings_sugar layout to twenty-seven typed public fields and
 * keeps the root CoordinatorLayout for getRoot. Control runs from either inflate overload, which
 * creates the tree, into bind, which resolves every id in a fixed sequence. When all ids resolve,
 * bind passes the references to the private constructor. When one is missing, it reports that id's
 * resource name in a NullPointerException. No state is shared beyond these final references, and
 * no call order matters after construction.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

/**
 * A view binding class for the layout file {@code res/layout/activity_settings_sugar.xml}.
 */
public final class ActivitySettingsSugarBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind's cast guarantees this is the layout's top-level view and
   * that it is a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView acfText1;

  /**
   * Editable input read through getText(). It can hold empty or non-numeric text, so code
   * converting it to a number must handle that.
   */
  @NonNull
  public final EditText acsBottom;

  /**
   * Each units TextView sits beside its matching input and only displays text; setting its text
   * changes no input value.
   */
  @NonNull
  public final TextView acsBottomUnits;

  @NonNull
  public final EditText acsFoodBottom;

  @NonNull
  public final TextView acsFoodBottomT;

  @NonNull
  public final TextView acsFoodBottomUnits;

  /**
   * A ConstraintLayout Group forwards visibility and elevation changes to all the views it
   * references, so one call on it affects a whole set of the acsFood views together.
   */
  @NonNull
  public final Group acsFoodGroup;

  /**
   * SwitchCompat state is read with isChecked() and watched with setOnCheckedChangeListener;
   * pairing it with acsFoodGroup's visibility is up to the caller.
   */
  @NonNull
  public final SwitchCompat acsFoodOn;

  @NonNull
  public final EditText acsFoodTarget;

  @NonNull
  public final TextView acsFoodTargetT;

  @NonNull
  public final TextView acsFoodTargetUnits;

  @NonNull
  public final MaterialTextView acsFoodTitle;

  @NonNull
  public final EditText acsFoodTop;

  @NonNull
  public final TextView acsFoodTopT;

  @NonNull
  public final TextView acsFoodTopUnits;

  /**
   * Plain Button; any click behaviour comes from a listener the caller sets, since binding
   * attaches none.
   */
  @NonNull
  public final Button acsNext;

  @NonNull
  public final TextView acsSaveLater;

  @NonNull
  public final EditText acsTarget;

  @NonNull
  public final TextView acsTargetUnits;

  /**
   * A MaterialToolbar held as an ordinary child view; it acts as the app bar only if the caller
   * installs it with setSupportActionBar or similar.
   */
  @NonNull
  public final MaterialToolbar acsToolbar;

  @NonNull
  public final EditText acsTop;

  @NonNull
  public final TextView acsTopUnits;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * Declared as MaterialTextView while most other labels are plain TextView, matching the class of
   * the view under this id. A view of any other class makes bind fail at the cast.
   */
  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Reached only from bind once every lookup has found its view, so the arguments are all
   * non-null; it stores references and builds nothing.
   */
  private ActivitySettingsSugarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView acfText1, @NonNull EditText acsBottom, @NonNull TextView acsBottomUnits,
      @NonNull EditText acsFoodBottom, @NonNull TextView acsFoodBottomT,
      @NonNull TextView acsFoodBottomUnits, @NonNull Group acsFoodGroup,
      @NonNull SwitchCompat acsFoodOn, @NonNull EditText acsFoodTarget,
      @NonNull TextView acsFoodTargetT, @NonNull TextView acsFoodTargetUnits,
      @NonNull MaterialTextView acsFoodTitle, @NonNull EditText acsFoodTop,
      @NonNull TextView acsFoodTopT, @NonNull TextView acsFoodTopUnits, @NonNull Button acsNext,
      @NonNull TextView acsSaveLater, @NonNull EditText acsTarget, @NonNull TextView acsTargetUnits,
      @NonNull MaterialToolbar acsToolbar, @NonNull EditText acsTop, @NonNull TextView acsTopUnits,
      @NonNull ConstraintLayout linearLayout4, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull MaterialTextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.acfText1 = acfText1;
    this.acsBottom = acsBottom;
    this.acsBottomUnits = acsBottomUnits;
    this.acsFoodBottom = acsFoodBottom;
    this.acsFoodBottomT = acsFoodBottomT;
    this.acsFoodBottomUnits = acsFoodBottomUnits;
    this.acsFoodGroup = acsFoodGroup;
    this.acsFoodOn = acsFoodOn;
    this.acsFoodTarget = acsFoodTarget;
    this.acsFoodTargetT = acsFoodTargetT;
    this.acsFoodTargetUnits = acsFoodTargetUnits;
    this.acsFoodTitle = acsFoodTitle;
    this.acsFoodTop = acsFoodTop;
    this.acsFoodTopT = acsFoodTopT;
    this.acsFoodTopUnits = acsFoodTopUnits;
    this.acsNext = acsNext;
    this.acsSaveLater = acsSaveLater;
    this.acsTarget = acsTarget;
    this.acsTargetUnits = acsTargetUnits;
    this.acsToolbar = acsToolbar;
    this.acsTop = acsTop;
    this.acsTopUnits = acsTopUnits;
    this.linearLayout4 = linearLayout4;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * Gives back the same root on every call, for passing to setContentView or adding to a
   * container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the inflated root has no parent-derived
   * LayoutParams until it is placed in a container.
   */
  @NonNull
  public static ActivitySettingsSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is then handed straight to
   * parent.addView.
   */
  @NonNull
  public static ActivitySettingsSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attachment because inflate would otherwise return the parent, not
    // the new root. Passing the parent still lets the root's layout attributes become LayoutParams
    // for it.
    View root = inflater.inflate(R.layout.activity_settings_sugar, parent, false);
    // Adding the view here instead of inside inflate means the value passed on to bind is always
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids under rootView, whether just inflated or created
   * elsewhere. It throws at the first absent id and creates no views.
   */
  @NonNull
  public static ActivitySettingsSugarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The label marks a block that every failed lookup leaves with break. Control then reaches the
    // throw with id set to the failing lookup's value, while success returns from inside.
    missingId: {
      id = R.id.acfText1;
      // A null result means no view under rootView carries this id. A view that has the id but a
      // different class causes a ClassCastException at this assignment instead.
      TextView acfText1 = ViewBindings.findChildViewById(rootView, id);
      if (acfText1 == null) {
        break missingId;
      }

      id = R.id.acsBottom;
      EditText acsBottom = ViewBindings.findChildViewById(rootView, id);
      if (acsBottom == null) {
        break missingId;
      }

      id = R.id.acsBottomUnits;
      TextView acsBottomUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsBottomUnits == null) {
        break missingId;
      }

      id = R.id.acsFoodBottom;
      EditText acsFoodBottom = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodBottom == null) {
        break missingId;
      }

      id = R.id.acsFoodBottomT;
      TextView acsFoodBottomT = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodBottomT == null) {
        break missingId;
      }

      id = R.id.acsFoodBottomUnits;
      TextView acsFoodBottomUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodBottomUnits == null) {
        break missingId;
      }

      id = R.id.acsFoodGroup;
      Group acsFoodGroup = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodGroup == null) {
        break missingId;
      }

      id = R.id.acsFoodOn;
      SwitchCompat acsFoodOn = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodOn == null) {
        break missingId;
      }

      id = R.id.acsFoodTarget;
      EditText acsFoodTarget = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTarget == null) {
        break missingId;
      }

      id = R.id.acsFoodTargetT;
      TextView acsFoodTargetT = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTargetT == null) {
        break missingId;
      }

      id = R.id.acsFoodTargetUnits;
      TextView acsFoodTargetUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTargetUnits == null) {
        break missingId;
      }

      id = R.id.acsFoodTitle;
      MaterialTextView acsFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTitle == null) {
        break missingId;
      }

      id = R.id.acsFoodTop;
      EditText acsFoodTop = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTop == null) {
        break missingId;
      }

      id = R.id.acsFoodTopT;
      TextView acsFoodTopT = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTopT == null) {
        break missingId;
      }

      id = R.id.acsFoodTopUnits;
      TextView acsFoodTopUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsFoodTopUnits == null) {
        break missingId;
      }

      id = R.id.acsNext;
      Button acsNext = ViewBindings.findChildViewById(rootView, id);
      if (acsNext == null) {
        break missingId;
      }

      id = R.id.acsSaveLater;
      TextView acsSaveLater = ViewBindings.findChildViewById(rootView, id);
      if (acsSaveLater == null) {
        break missingId;
      }

      id = R.id.acsTarget;
      EditText acsTarget = ViewBindings.findChildViewById(rootView, id);
      if (acsTarget == null) {
        break missingId;
      }

      id = R.id.acsTargetUnits;
      TextView acsTargetUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsTargetUnits == null) {
        break missingId;
      }

      id = R.id.acsToolbar;
      MaterialToolbar acsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (acsToolbar == null) {
        break missingId;
      }

      id = R.id.acsTop;
      EditText acsTop = ViewBindings.findChildViewById(rootView, id);
      if (acsTop == null) {
        break missingId;
      }

      id = R.id.acsTopUnits;
      TextView acsTopUnits = ViewBindings.findChildViewById(rootView, id);
      if (acsTopUnits == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Only runs after all twenty-seven lookups succeed. Casting rootView here is the sole check
      // on the root's type.
      return new ActivitySettingsSugarBinding((CoordinatorLayout) rootView, acfText1, acsBottom,
          acsBottomUnits, acsFoodBottom, acsFoodBottomT, acsFoodBottomUnits, acsFoodGroup,
          acsFoodOn, acsFoodTarget, acsFoodTargetT, acsFoodTargetUnits, acsFoodTitle, acsFoodTop,
          acsFoodTopT, acsFoodTopUnits, acsNext, acsSaveLater, acsTarget, acsTargetUnits, acsToolbar,
          acsTop, acsTopUnits, linearLayout4, textView10, textView11, textView8, textView9);
    }
    // getResourceName yields the full package:type/entry form, so a missing acsNext appears ending
    // in :id/acsNext. It throws Resources.NotFoundException for an id that is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the exception identifies exactly which
    // required view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
