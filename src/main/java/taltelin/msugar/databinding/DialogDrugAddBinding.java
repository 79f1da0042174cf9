/*
 * Binds a dialog layout rooted at a ScrollView to twenty-one typed final fields: five
 * TextInputEditText and six TextInputLayout views, a plain EditText, an AutoCompleteTextView, two
 * ImageViews, five TextViews and a Guideline. inflate builds the view tree and hands its root to
 * bind. bind looks up every id in declaration order and throws on the first one absent, so a
 * returned binding never holds a null field. The fields are set once, so they keep pointing at the
 * views found at bind time even if the tree is later changed.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogDrugAddBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return the concrete container instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ddaClose;

  @NonNull
  public final ImageView ddaColor;

  @NonNull
  public final TextView ddaColorL;

  @NonNull
  public final EditText ddaComment;

  @NonNull
  public final TextView ddaDelete;

  @NonNull
  public final TextView ddaDetails;

  @NonNull
  public final TextInputEditText ddaDosa;

  @NonNull
  public final TextInputLayout ddaDosaL;

  @NonNull
  public final TextInputEditText ddaFrequency;

  @NonNull
  public final TextInputLayout ddaFrequencyL;

  @NonNull
  public final TextInputEditText ddaFrom;

  @NonNull
  public final TextInputLayout ddaFromL;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and is not drawn, yet it is
   * required like the rest: if the layout drops it, bind throws.
   */
  @NonNull
  public final Guideline ddaGL1;

  @NonNull
  public final TextInputEditText ddaName;

  @NonNull
  public final TextInputLayout ddaNameL;

  @NonNull
  public final TextView ddaSet;

  @NonNull
  public final TextView ddaTitle;

  @NonNull
  public final TextInputEditText ddaTo;

  @NonNull
  public final TextInputLayout ddaToL;

  /**
   * The only AutoCompleteTextView here. This class sets no adapter on it, so any suggestions must
   * be supplied by the caller.
   */
  @NonNull
  public final AutoCompleteTextView drugUnit;

  @NonNull
  public final TextInputLayout drugUnitL;

  /**
   * Private, so the only way in is through bind after every lookup has passed. The parameter order
   * must match the call at the end of bind, and because many neighbouring parameters share a type,
   * a swapped pair would still compile and bind the wrong view.
   */
  private DialogDrugAddBinding(@NonNull ScrollView rootView, @NonNull ImageView ddaClose,
      @NonNull ImageView ddaColor, @NonNull TextView ddaColorL, @NonNull EditText ddaComment,
      @NonNull TextView ddaDelete, @NonNull TextView ddaDetails,
      @NonNull TextInputEditText ddaDosa, @NonNull TextInputLayout ddaDosaL,
      @NonNull TextInputEditText ddaFrequency, @NonNull TextInputLayout ddaFrequencyL,
      @NonNull TextInputEditText ddaFrom, @NonNull TextInputLayout ddaFromL,
      @NonNull Guideline ddaGL1, @NonNull TextInputEditText ddaName,
      @NonNull TextInputLayout ddaNameL, @NonNull TextView ddaSet, @NonNull TextView ddaTitle,
      @NonNull TextInputEditText ddaTo, @NonNull TextInputLayout ddaToL,
      @NonNull AutoCompleteTextView drugUnit, @NonNull TextInputLayout drugUnitL) {
    this.rootView = rootView;
    this.ddaClose = ddaClose;
    this.ddaColor = ddaColor;
    this.ddaColorL = ddaColorL;
    this.ddaComment = ddaComment;
    this.ddaDelete = ddaDelete;
    this.ddaDetails = ddaDetails;
    this.ddaDosa = ddaDosa;
    this.ddaDosaL = ddaDosaL;
    this.ddaFrequency = ddaFrequency;
    this.ddaFrequencyL = ddaFrequencyL;
    this.ddaFrom = ddaFrom;
    this.ddaFromL = ddaFromL;
    this.ddaGL1 = ddaGL1;
    this.ddaName = ddaName;
    this.ddaNameL = ddaNameL;
    this.ddaSet = ddaSet;
    this.ddaTitle = ddaTitle;
    this.ddaTo = ddaTo;
    this.ddaToL = ddaToL;
    this.drugUnit = drugUnit;
    this.drugUnitL = drugUnitL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrugAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root's
    // layout size attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrugAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so its return value is the inflated root rather than
    // parent, which is what bind needs. Because attaching is done by hand, attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_drug_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrugAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before looking up the view, so breaking out of this block leaves id
    // naming the first view not found, and later ids are never checked.
    missingId: {
      id = R.id.ddaClose;
      ImageView ddaClose = ViewBindings.findChildViewById(rootView, id);
      if (ddaClose == null) {
        break missingId;
      }

      id = R.id.ddaColor;
      ImageView ddaColor = ViewBindings.findChildViewById(rootView, id);
      if (ddaColor == null) {
        break missingId;
      }

      id = R.id.ddaColorL;
      TextView ddaColorL = ViewBindings.findChildViewById(rootView, id);
      if (ddaColorL == null) {
        break missingId;
      }

      id = R.id.ddaComment;
      EditText ddaComment = ViewBindings.findChildViewById(rootView, id);
      if (ddaComment == null) {
        break missingId;
      }

      id = R.id.ddaDelete;
      TextView ddaDelete = ViewBindings.findChildViewById(rootView, id);
      if (ddaDelete == null) {
        break missingId;
      }

      id = R.id.ddaDetails;
      TextView ddaDetails = ViewBindings.findChildViewById(rootView, id);
      if (ddaDetails == null) {
        break missingId;
      }

      id = R.id.ddaDosa;
      TextInputEditText ddaDosa = ViewBindings.findChildViewById(rootView, id);
      if (ddaDosa == null) {
        break missingId;
      }

      id = R.id.ddaDosaL;
      TextInputLayout ddaDosaL = ViewBindings.findChildViewById(rootView, id);
      if (ddaDosaL == null) {
        break missingId;
      }

      id = R.id.ddaFrequency;
      TextInputEditText ddaFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ddaFrequency == null) {
        break missingId;
      }

      id = R.id.ddaFrequencyL;
      TextInputLayout ddaFrequencyL = ViewBindings.findChildViewById(rootView, id);
      if (ddaFrequencyL == null) {
        break missingId;
      }

      id = R.id.ddaFrom;
      TextInputEditText ddaFrom = ViewBindings.findChildViewById(rootView, id);
      if (ddaFrom == null) {
        break missingId;
      }

      id = R.id.ddaFromL;
      TextInputLayout ddaFromL = ViewBindings.findChildViewById(rootView, id);
      if (ddaFromL == null) {
        break missingId;
      }

      id = R.id.ddaGL1;
      Guideline ddaGL1 = ViewBindings.findChildViewById(rootView, id);
      if (ddaGL1 == null) {
        break missingId;
      }

      id = R.id.ddaName;
      TextInputEditText ddaName = ViewBindings.findChildViewById(rootView, id);
      if (ddaName == null) {
        break missingId;
      }

      id = R.id.ddaNameL;
      TextInputLayout ddaNameL = ViewBindings.findChildViewById(rootView, id);
      if (ddaNameL == null) {
        break missingId;
      }

      id = R.id.ddaSet;
      TextView ddaSet = ViewBindings.findChildViewById(rootView, id);
      if (ddaSet == null) {
        break missingId;
      }

      id = R.id.ddaTitle;
      TextView ddaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ddaTitle == null) {
        break missingId;
      }

      id = R.id.ddaTo;
      TextInputEditText ddaTo = ViewBindings.findChildViewById(rootView, id);
      if (ddaTo == null) {
        break missingId;
      }

      id = R.id.ddaToL;
      TextInputLayout ddaToL = ViewBindings.findChildViewById(rootView, id);
      if (ddaToL == null) {
        break missingId;
      }

      id = R.id.drugUnit;
      AutoCompleteTextView drugUnit = ViewBindings.findChildViewById(rootView, id);
      if (drugUnit == null) {
        break missingId;
      }

      id = R.id.drugUnitL;
      TextInputLayout drugUnitL = ViewBindings.findChildViewById(rootView, id);
      if (drugUnitL == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a ScrollView;
      // the lookups above do not check the root's type.
      return new DialogDrugAddBinding((ScrollView) rootView, ddaClose, ddaColor, ddaColorL,
          ddaComment, ddaDelete, ddaDetails, ddaDosa, ddaDosaL, ddaFrequency, ddaFrequencyL,
          ddaFrom, ddaFromL, ddaGL1, ddaName, ddaNameL, ddaSet, ddaTitle, ddaTo, ddaToL, drugUnit,
          drugUnitL);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // exact id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
