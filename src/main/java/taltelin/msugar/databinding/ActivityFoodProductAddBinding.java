/*
 * Turns the activity_food_product_add layout into an object that holds each of its required child
 * views in a typed final field. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view straight to bind. bind looks
 * up the views one by one in a fixed order and builds the object only when every lookup succeeds;
 * the first missing view stops the search and raises an exception naming it. After construction no
 * field changes, so the object just keeps references to views that belong to the view tree.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class ActivityFoodProductAddBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; getRoot hands it out, and bind casts the inflated
   * root to this type, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds a view found under the root by the matching R.id; bind has
   * already checked it is non-null, so callers can use it without a null check.
   */
  @NonNull
  public final ProgressBar apaCBel;

  @NonNull
  public final EditText apaCBelT;

  @NonNull
  public final ProgressBar apaCCarb;

  @NonNull
  public final EditText apaCCarbT;

  @NonNull
  public final ProgressBar apaCFat;

  @NonNull
  public final EditText apaCFatT;

  @NonNull
  public final TextView apaError1;

  @NonNull
  public final EditText apaKcal;

  @NonNull
  public final TextView apaKcalResult;

  @NonNull
  public final TextView apaKcalResultT;

  @NonNull
  public final TextInputEditText apaName;

  @NonNull
  public final TextInputLayout apaNameL;

  @NonNull
  public final MaterialToolbar apaToolbar;

  @NonNull
  public final TextView dfaDelete;

  @NonNull
  public final ImageView dfaPortionGet;

  @NonNull
  public final TextView dfaPortionName;

  @NonNull
  public final EditText dfaPortionSize;

  @NonNull
  public final Button dfaSet;

  @NonNull
  public final TextView textView411;

  @NonNull
  public final TextView textView412;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  /**
   * Private so that instances come only from bind, the one place that checks every argument; the
   * parameter order must line up with the argument list in bind's return statement, since several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityFoodProductAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar apaCBel, @NonNull EditText apaCBelT, @NonNull ProgressBar apaCCarb,
      @NonNull EditText apaCCarbT, @NonNull ProgressBar apaCFat, @NonNull EditText apaCFatT,
      @NonNull TextView apaError1, @NonNull EditText apaKcal, @NonNull TextView apaKcalResult,
      @NonNull TextView apaKcalResultT, @NonNull TextInputEditText apaName,
      @NonNull TextInputLayout apaNameL, @NonNull MaterialToolbar apaToolbar,
      @NonNull TextView dfaDelete, @NonNull ImageView dfaPortionGet,
      @NonNull TextView dfaPortionName, @NonNull EditText dfaPortionSize, @NonNull Button dfaSet,
      @NonNull TextView textView411, @NonNull TextView textView412, @NonNull TextView textView46,
      @NonNull TextView textView50, @NonNull TextView textView51) {
    this.rootView = rootView;
    this.apaCBel = apaCBel;
    this.apaCBelT = apaCBelT;
    this.apaCCarb = apaCCarb;
    this.apaCCarbT = apaCCarbT;
    this.apaCFat = apaCFat;
    this.apaCFatT = apaCFatT;
    this.apaError1 = apaError1;
    this.apaKcal = apaKcal;
    this.apaKcalResult = apaKcalResult;
    this.apaKcalResultT = apaKcalResultT;
    this.apaName = apaName;
    this.apaNameL = apaNameL;
    this.apaToolbar = apaToolbar;
    this.dfaDelete = dfaDelete;
    this.dfaPortionGet = dfaPortionGet;
    this.dfaPortionName = dfaPortionName;
    this.dfaPortionSize = dfaPortionSize;
    this.dfaSet = dfaSet;
    this.textView411 = textView411;
    this.textView412 = textView412;
    this.textView46 = textView46;
    this.textView50 = textView50;
    this.textView51 = textView51;
  }

  /**
   * Returns the same root reference on every call, narrowed from the View that the ViewBinding
   * interface declares to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the new root detached for
   * the caller to place.
   */
  @NonNull
  public static ActivityFoodProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only to build layout params for the root, with attachToRoot
   * fixed at false; attaching is done here by addView instead, and only when attachToParent is
   * true, which then needs a non-null parent. bind runs after any addView, so a missing view
   * throws with the root already added to parent.
   */
  @NonNull
  public static ActivityFoodProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works through the required ids in field order and returns a fully populated binding, or throws
   * NullPointerException for the first id that is not found; ids after a missing one are never
   * checked.
   */
  @NonNull
  public static ActivityFoodProductAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // The labeled block ends in a return, so the code after it is reached only through a break,
    // which happens exactly when some lookup came back null.
    missingId: {
      id = R.id.apaCBel;
      // findChildViewById returns null rather than throwing when no view under the root has the
      // id, which is what lets each step test for null and break; a view found with a different
      // class fails the assignment with ClassCastException instead.
      ProgressBar apaCBel = ViewBindings.findChildViewById(rootView, id);
      if (apaCBel == null) {
        break missingId;
      }

      id = R.id.apaCBelT;
      EditText apaCBelT = ViewBindings.findChildViewById(rootView, id);
      if (apaCBelT == null) {
        break missingId;
      }

      id = R.id.apaCCarb;
      ProgressBar apaCCarb = ViewBindings.findChildViewById(rootView, id);
      if (apaCCarb == null) {
        break missingId;
      }

      id = R.id.apaCCarbT;
      EditText apaCCarbT = ViewBindings.findChildViewById(rootView, id);
      if (apaCCarbT == null) {
        break missingId;
      }

      id = R.id.apaCFat;
      ProgressBar apaCFat = ViewBindings.findChildViewById(rootView, id);
      if (apaCFat == null) {
        break missingId;
      }

      id = R.id.apaCFatT;
      EditText apaCFatT = ViewBindings.findChildViewById(rootView, id);
      if (apaCFatT == null) {
        break missingId;
      }

      id = R.id.apaError1;
      TextView apaError1 = ViewBindings.findChildViewById(rootView, id);
      if (apaError1 == null) {
        break missingId;
      }

      id = R.id.apaKcal;
      EditText apaKcal = ViewBindings.findChildViewById(rootView, id);
      if (apaKcal == null) {
        break missingId;
      }

      id = R.id.apaKcalResult;
      TextView apaKcalResult = ViewBindings.findChildViewById(rootView, id);
      if (apaKcalResult == null) {
        break missingId;
      }

      id = R.id.apaKcalResultT;
      TextView apaKcalResultT = ViewBindings.findChildViewById(rootView, id);
      if (apaKcalResultT == null) {
        break missingId;
      }

      id = R.id.apaName;
      TextInputEditText apaName = ViewBindings.findChildViewById(rootView, id);
      if (apaName == null) {
        break missingId;
      }

      id = R.id.apaNameL;
      TextInputLayout apaNameL = ViewBindings.findChildViewById(rootView, id);
      if (apaNameL == null) {
        break missingId;
      }

      id = R.id.apaToolbar;
      MaterialToolbar apaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (apaToolbar == null) {
        break missingId;
      }

      id = R.id.dfaDelete;
      TextView dfaDelete = ViewBindings.findChildViewById(rootView, id);
      if (dfaDelete == null) {
        break missingId;
      }

      id = R.id.dfaPortionGet;
      ImageView dfaPortionGet = ViewBindings.findChildViewById(rootView, id);
      if (dfaPortionGet == null) {
        break missingId;
      }

      id = R.id.dfaPortionName;
      TextView dfaPortionName = ViewBindings.findChildViewById(rootView, id);
      if (dfaPortionName == null) {
        break missingId;
      }

      id = R.id.dfaPortionSize;
      EditText dfaPortionSize = ViewBindings.findChildViewById(rootView, id);
      if (dfaPortionSize == null) {
        break missingId;
      }

      id = R.id.dfaSet;
      Button dfaSet = ViewBindings.findChildViewById(rootView, id);
      if (dfaSet == null) {
        break missingId;
      }

      id = R.id.textView411;
      TextView textView411 = ViewBindings.findChildViewById(rootView, id);
      if (textView411 == null) {
        break missingId;
      }

      id = R.id.textView412;
      TextView textView412 = ViewBindings.findChildViewById(rootView, id);
      if (textView412 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; the arguments follow the
      // constructor's parameter order exactly.
      return new ActivityFoodProductAddBinding((CoordinatorLayout) rootView, apaCBel, apaCBelT,
          apaCCarb, apaCCarbT, apaCFat, apaCFatT, apaError1, apaKcal, apaKcalResult, apaKcalResultT,
          apaName, apaNameL, apaToolbar, dfaDelete, dfaPortionGet, dfaPortionName, dfaPortionSize,
          dfaSet, textView411, textView412, textView46, textView50, textView51);
    }
    // id still holds the value set just before the failed lookup; for example, if apaCBel is found
    // but apaCBelT is not, the break happens with id equal to R.id.apaCBelT and that resource's
    // full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
