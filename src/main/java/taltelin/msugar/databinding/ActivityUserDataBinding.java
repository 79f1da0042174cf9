/*
 * Collects fifteen views of the activity_user_data layout behind one object rooted at a
 * ConstraintLayout. They are buttons, text views, Material text inputs, TextInputLayout fields, an
 * AutoCompleteTextView, a toolbar and a Guideline. inflate produces the tree and passes its root
 * to bind. bind resolves all fifteen ids in declaration order and either builds the binding or
 * throws on the first id not found. Every field is final and refers into the single tree given to
 * bind, so a binding is tied to one inflation.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class ActivityUserDataBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the other fields it is not looked up by id, since bind
   * takes it as given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button audActive;

  @NonNull
  public final TextView audActiveText;

  @NonNull
  public final TextInputEditText audAge;

  @NonNull
  public final TextInputLayout audAgeL;

  @NonNull
  public final TextView audDelete;

  @NonNull
  public final TextInputEditText audName;

  @NonNull
  public final TextInputEditText audName2;

  @NonNull
  public final TextInputLayout audName2L;

  @NonNull
  public final TextInputLayout audNameL;

  @NonNull
  public final FloatingActionButton audSave;

  @NonNull
  public final AutoCompleteTextView audSex;

  @NonNull
  public final TextInputLayout audSexL;

  @NonNull
  public final MaterialToolbar audToolbar;

  @NonNull
  public final AppBarLayout audTop;

  /**
   * A Guideline is itself a View in the tree, so it is looked up and required like the other
   * children; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Argument order matches field order. Several parameters share a type (three TextInputEditText,
   * four TextInputLayout, two TextView), so swapping two of the same type would still compile.
   */
  private ActivityUserDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button audActive,
      @NonNull TextView audActiveText, @NonNull TextInputEditText audAge,
      @NonNull TextInputLayout audAgeL, @NonNull TextView audDelete,
      @NonNull TextInputEditText audName, @NonNull TextInputEditText audName2,
      @NonNull TextInputLayout audName2L, @NonNull TextInputLayout audNameL,
      @NonNull FloatingActionButton audSave, @NonNull AutoCompleteTextView audSex,
      @NonNull TextInputLayout audSexL, @NonNull MaterialToolbar audToolbar,
      @NonNull AppBarLayout audTop, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.audActive = audActive;
    this.audActiveText = audActiveText;
    this.audAge = audAge;
    this.audAgeL = audAgeL;
    this.audDelete = audDelete;
    this.audName = audName;
    this.audName2 = audName2;
    this.audName2L = audName2L;
    this.audNameL = audNameL;
    this.audSave = audSave;
    this.audSex = audSex;
    this.audSexL = audSexL;
    this.audToolbar = audToolbar;
    this.audTop = audTop;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params declared on the layout's root tag are not turned into
    // parent params; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root to parent itself, so bind
   * receives the layout root and not parent; passing true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure, so a layout missing both audAgeL and audSex reports only
   * audAgeL; once that is restored, the next call reports audSex.
   */
  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.audActive;
      Button audActive = ViewBindings.findChildViewById(rootView, id);
      if (audActive == null) {
        break missingId;
      }

      id = R.id.audActiveText;
      TextView audActiveText = ViewBindings.findChildViewById(rootView, id);
      if (audActiveText == null) {
        break missingId;
      }

      id = R.id.audAge;
      TextInputEditText audAge = ViewBindings.findChildViewById(rootView, id);
      if (audAge == null) {
        break missingId;
      }

      id = R.id.audAgeL;
      TextInputLayout audAgeL = ViewBindings.findChildViewById(rootView, id);
      if (audAgeL == null) {
        break missingId;
      }

      id = R.id.audDelete;
      TextView audDelete = ViewBindings.findChildViewById(rootView, id);
      if (audDelete == null) {
        break missingId;
      }

      id = R.id.audName;
      TextInputEditText audName = ViewBindings.findChildViewById(rootView, id);
      if (audName == null) {
        break missingId;
      }

      id = R.id.audName2;
      TextInputEditText audName2 = ViewBindings.findChildViewById(rootView, id);
      if (audName2 == null) {
        break missingId;
      }

      id = R.id.audName2L;
      TextInputLayout audName2L = ViewBindings.findChildViewById(rootView, id);
      if (audName2L == null) {
        break missingId;
      }

      id = R.id.audNameL;
      TextInputLayout audNameL = ViewBindings.findChildViewById(rootView, id);
      if (audNameL == null) {
        break missingId;
      }

      id = R.id.audSave;
      FloatingActionButton audSave = ViewBindings.findChildViewById(rootView, id);
      if (audSave == null) {
        break missingId;
      }

      id = R.id.audSex;
      AutoCompleteTextView audSex = ViewBindings.findChildViewById(rootView, id);
      if (audSex == null) {
        break missingId;
      }

      id = R.id.audSexL;
      TextInputLayout audSexL = ViewBindings.findChildViewById(rootView, id);
      if (audSexL == null) {
        break missingId;
      }

      id = R.id.audToolbar;
      MaterialToolbar audToolbar = ViewBindings.findChildViewById(rootView, id);
      if (audToolbar == null) {
        break missingId;
      }

      id = R.id.audTop;
      AppBarLayout audTop = ViewBindings.findChildViewById(rootView, id);
      if (audTop == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a ConstraintLayout throws
      // ClassCastException here, after all fifteen lookups have already passed.
      return new ActivityUserDataBinding((ConstraintLayout) rootView, audActive, audActiveText,
          audAge, audAgeL, audDelete, audName, audName2, audName2L, audNameL, audSave, audSex,
          audSexL, audToolbar, audTop, guideline2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a name such as taltelin.msugar:id/audSex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
