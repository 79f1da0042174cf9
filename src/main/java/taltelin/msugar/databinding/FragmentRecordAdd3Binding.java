/*
 * Wraps the fragment_record_add3 layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds each of the twenty-one required descendant views by id, in declaration order, and
 * passes them with the root to the private constructor. Every reference is final, so each view is
 * found once per binding and stays fixed for its lifetime. If any required view is absent, bind
 * throws instead of returning a partly filled binding, so every public field is non-null whenever
 * a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class FragmentRecordAdd3Binding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView because bind casts the inflated root to that type;
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public and final so callers read the view directly; set once in the constructor from the view
   * bind found under this id.
   */
  @NonNull
  public final EditText ra2He;

  @NonNull
  public final EditText ra2Ins;

  @NonNull
  public final EditText ra2InsShort;

  @NonNull
  public final TextView ra2InsShortT;

  @NonNull
  public final TextView ra2InsShortV;

  @NonNull
  public final TextView ra2InsT;

  @NonNull
  public final TextView ra2InsV;

  @NonNull
  public final TextView ra2InsulinComment;

  @NonNull
  public final TextView ra2InsulinInsert;

  @NonNull
  public final TextView ra2InsulinInsert1;

  @NonNull
  public final TextView ra2InsulinInsert2;

  @NonNull
  public final TextView ra2InsulinInsert3;

  @NonNull
  public final LinearLayout ra2InsulinInsertL;

  @NonNull
  public final ConstraintLayout ra2InsulinL;

  @NonNull
  public final TextView ra2InsulinSportV;

  @NonNull
  public final MaterialTextView ra2InsulinTitle;

  @NonNull
  public final RecyclerView ra3FoodHasRV;

  @NonNull
  public final TextView ra3FoodInformation;

  @NonNull
  public final TextView ra3NDB;

  @NonNull
  public final ImageView ra3NDI;

  @NonNull
  public final ImageView rs2InsQuestion;

  /**
   * Private, so bind is the only path that creates a binding, and every argument here has already
   * passed its null check.
   */
  private FragmentRecordAdd3Binding(@NonNull NestedScrollView rootView, @NonNull EditText ra2He,
      @NonNull EditText ra2Ins, @NonNull EditText ra2InsShort, @NonNull TextView ra2InsShortT,
      @NonNull TextView ra2InsShortV, @NonNull TextView ra2InsT, @NonNull TextView ra2InsV,
      @NonNull TextView ra2InsulinComment, @NonNull TextView ra2InsulinInsert,
      @NonNull TextView ra2InsulinInsert1, @NonNull TextView ra2InsulinInsert2,
      @NonNull TextView ra2InsulinInsert3, @NonNull LinearLayout ra2InsulinInsertL,
      @NonNull ConstraintLayout ra2InsulinL, @NonNull TextView ra2InsulinSportV,
      @NonNull MaterialTextView ra2InsulinTitle, @NonNull RecyclerView ra3FoodHasRV,
      @NonNull TextView ra3FoodInformation, @NonNull TextView ra3NDB, @NonNull ImageView ra3NDI,
      @NonNull ImageView rs2InsQuestion) {
    this.rootView = rootView;
    this.ra2He = ra2He;
    this.ra2Ins = ra2Ins;
    this.ra2InsShort = ra2InsShort;
    this.ra2InsShortT = ra2InsShortT;
    this.ra2InsShortV = ra2InsShortV;
    this.ra2InsT = ra2InsT;
    this.ra2InsV = ra2InsV;
    this.ra2InsulinComment = ra2InsulinComment;
    this.ra2InsulinInsert = ra2InsulinInsert;
    this.ra2InsulinInsert1 = ra2InsulinInsert1;
    this.ra2InsulinInsert2 = ra2InsulinInsert2;
    this.ra2InsulinInsert3 = ra2InsulinInsert3;
    this.ra2InsulinInsertL = ra2InsulinInsertL;
    this.ra2InsulinL = ra2InsulinL;
    this.ra2InsulinSportV = ra2InsulinSportV;
    this.ra2InsulinTitle = ra2InsulinTitle;
    this.ra3FoodHasRV = ra3FoodHasRV;
    this.ra3FoodInformation = ra3FoodInformation;
    this.ra3NDB = ra3NDB;
    this.ra3NDI = ra3NDI;
    this.rs2InsQuestion = rs2InsQuestion;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, letting callers use scroll-view
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater generates no layout parameters for the root and
   * leaves it detached for the caller to place.
   */
  @NonNull
  public static FragmentRecordAdd3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for the root from the parent's
   * type; attachToParent=true needs a non-null parent, because the view is then added to it
   * directly.
   */
  @NonNull
  public static FragmentRecordAdd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so the inflater returns the layout's root rather than the
    // parent; attaching is done by hand below, and bind therefore always receives the root it
    // expects.
    View root = inflater.inflate(R.layout.fragment_record_add3, parent, false);
    // The view is added to the parent before bind runs; bind looks only beneath the root, so
    // attaching first does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a NestedScrollView, or the cast in the return fails;
   * a view lacking any listed id makes this method throw NullPointerException naming that id.
   */
  @NonNull
  public static FragmentRecordAdd3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Each step assigns id before searching, so on a break id still holds the id that failed.
      // For example, if ra2He and ra2Ins exist but ra2InsShort does not, the third step breaks
      // with id set to ra2InsShort's id, and later views are never searched.
      id = R.id.ra2He;
      // findChildViewById is generic, so the type comes from this declaration; a view of another
      // class under this id fails here with ClassCastException rather than returning null.
      EditText ra2He = ViewBindings.findChildViewById(rootView, id);
      if (ra2He == null) {
        break missingId;
      }

      id = R.id.ra2Ins;
      EditText ra2Ins = ViewBindings.findChildViewById(rootView, id);
      if (ra2Ins == null) {
        break missingId;
      }

      id = R.id.ra2InsShort;
      EditText ra2InsShort = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsShort == null) {
        break missingId;
      }

      id = R.id.ra2InsShortT;
      TextView ra2InsShortT = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsShortT == null) {
        break missingId;
      }

      id = R.id.ra2InsShortV;
      TextView ra2InsShortV = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsShortV == null) {
        break missingId;
      }

      id = R.id.ra2InsT;
      TextView ra2InsT = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsT == null) {
        break missingId;
      }

      id = R.id.ra2InsV;
      TextView ra2InsV = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsV == null) {
        break missingId;
      }

      id = R.id.ra2InsulinComment;
      TextView ra2InsulinComment = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinComment == null) {
        break missingId;
      }

      id = R.id.ra2InsulinInsert;
      TextView ra2InsulinInsert = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinInsert == null) {
        break missingId;
      }

      id = R.id.ra2InsulinInsert1;
      TextView ra2InsulinInsert1 = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinInsert1 == null) {
        break missingId;
      }

      id = R.id.ra2InsulinInsert2;
      TextView ra2InsulinInsert2 = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinInsert2 == null) {
        break missingId;
      }

      id = R.id.ra2InsulinInsert3;
      TextView ra2InsulinInsert3 = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinInsert3 == null) {
        break missingId;
      }

      id = R.id.ra2InsulinInsertL;
      LinearLayout ra2InsulinInsertL = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinInsertL == null) {
        break missingId;
      }

      id = R.id.ra2InsulinL;
      ConstraintLayout ra2InsulinL = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinL == null) {
        break missingId;
      }

      id = R.id.ra2InsulinSportV;
      TextView ra2InsulinSportV = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinSportV == null) {
        break missingId;
      }

      id = R.id.ra2InsulinTitle;
      MaterialTextView ra2InsulinTitle = ViewBindings.findChildViewById(rootView, id);
      if (ra2InsulinTitle == null) {
        break missingId;
      }

      id = R.id.ra3FoodHasRV;
      RecyclerView ra3FoodHasRV = ViewBindings.findChildViewById(rootView, id);
      if (ra3FoodHasRV == null) {
        break missingId;
      }

      id = R.id.ra3FoodInformation;
      TextView ra3FoodInformation = ViewBindings.findChildViewById(rootView, id);
      if (ra3FoodInformation == null) {
        break missingId;
      }

      id = R.id.ra3NDB;
      TextView ra3NDB = ViewBindings.findChildViewById(rootView, id);
      if (ra3NDB == null) {
        break missingId;
      }

      id = R.id.ra3NDI;
      ImageView ra3NDI = ViewBindings.findChildViewById(rootView, id);
      if (ra3NDI == null) {
        break missingId;
      }

      id = R.id.rs2InsQuestion;
      ImageView rs2InsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rs2InsQuestion == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FragmentRecordAdd3Binding((NestedScrollView) rootView, ra2He, ra2Ins, ra2InsShort,
          ra2InsShortT, ra2InsShortV, ra2InsT, ra2InsV, ra2InsulinComment, ra2InsulinInsert,
          ra2InsulinInsert1, ra2InsulinInsert2, ra2InsulinInsert3, ra2InsulinInsertL, ra2InsulinL,
          ra2InsulinSportV, ra2InsulinTitle, ra3FoodHasRV, ra3FoodInformation, ra3NDB, ra3NDI,
          rs2InsQuestion);
    }
    // The label and this String can share the name missingId because Java keeps statement labels
    // in a separate namespace; getResourceName yields the id in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing layout view as a NullPointerException, with the resource name appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
