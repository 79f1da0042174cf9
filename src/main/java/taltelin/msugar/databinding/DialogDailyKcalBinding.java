/*
 * Gives typed access to the dialog_daily_kcal layout, which is rooted in a ScrollView. inflate
 * builds the view tree and passes it to bind, which resolves twenty-two required child views by ID
 * in a fixed order and stores each in a public final field. The first lookup that returns null
 * stops the sequence, and its resource name goes into a NullPointerException. As a result, no
 * binding exists with an absent view.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogDailyKcalBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView; its type is enforced only by the cast at
   * the end of bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText ddkAge;

  @NonNull
  public final TextInputLayout ddkAgeL;

  @NonNull
  public final TextView ddkBasic;

  @NonNull
  public final ImageView ddkClose;

  @NonNull
  public final ChipGroup ddkIntencity;

  @NonNull
  public final Chip ddkIntencity1;

  @NonNull
  public final Chip ddkIntencity2;

  @NonNull
  public final Chip ddkIntencity3;

  @NonNull
  public final TextView ddkKcal0;

  @NonNull
  public final EditText ddkKcal1;

  @NonNull
  public final TextView ddkKcal2;

  @NonNull
  public final ConstraintLayout ddkKcalL;

  @NonNull
  public final TextView ddkSave;

  @NonNull
  public final TextView ddkTitle;

  @NonNull
  public final TextInputEditText dpkHeight;

  @NonNull
  public final TextInputLayout dpkHeightL;

  @NonNull
  public final TextInputEditText dpkWeight;

  @NonNull
  public final TextInputLayout dpkWeightL;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  /**
   * Called only by bind, and only once every one of the twenty-two lookups has produced a view, so
   * every field is non-null.
   */
  private DialogDailyKcalBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText ddkAge, @NonNull TextInputLayout ddkAgeL,
      @NonNull TextView ddkBasic, @NonNull ImageView ddkClose,
      @NonNull ChipGroup ddkIntencity, @NonNull Chip ddkIntencity1,
      @NonNull Chip ddkIntencity2, @NonNull Chip ddkIntencity3, @NonNull TextView ddkKcal0,
      @NonNull EditText ddkKcal1, @NonNull TextView ddkKcal2, @NonNull ConstraintLayout ddkKcalL,
      @NonNull TextView ddkSave, @NonNull TextView ddkTitle,
      @NonNull TextInputEditText dpkHeight, @NonNull TextInputLayout dpkHeightL,
      @NonNull TextInputEditText dpkWeight, @NonNull TextInputLayout dpkWeightL,
      @NonNull TextView textView27, @NonNull TextView textView53, @NonNull TextView textView54,
      @NonNull TextView textView55) {
    this.rootView = rootView;
    this.ddkAge = ddkAge;
    this.ddkAgeL = ddkAgeL;
    this.ddkBasic = ddkBasic;
    this.ddkClose = ddkClose;
    this.ddkIntencity = ddkIntencity;
    this.ddkIntencity1 = ddkIntencity1;
    this.ddkIntencity2 = ddkIntencity2;
    this.ddkIntencity3 = ddkIntencity3;
    this.ddkKcal0 = ddkKcal0;
    this.ddkKcal1 = ddkKcal1;
    this.ddkKcal2 = ddkKcal2;
    this.ddkKcalL = ddkKcalL;
    this.ddkSave = ddkSave;
    this.ddkTitle = ddkTitle;
    this.dpkHeight = dpkHeight;
    this.dpkHeightL = dpkHeightL;
    this.dpkWeight = dpkWeight;
    this.dpkWeightL = dpkWeightL;
    this.textView27 = textView27;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root instance on every call; the binding holds no state besides its final
    // view fields.
    return rootView;
  }

  @NonNull
  public static DialogDailyKcalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller receives a detached tree and
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyKcalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's root rather than the
    // parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_daily_kcal, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyKcalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so only the first absent view, not all
      // of them, appears in the error.
      id = R.id.ddkAge;
      TextInputEditText ddkAge = ViewBindings.findChildViewById(rootView, id);
      if (ddkAge == null) {
        break missingId;
      }

      id = R.id.ddkAgeL;
      TextInputLayout ddkAgeL = ViewBindings.findChildViewById(rootView, id);
      if (ddkAgeL == null) {
        break missingId;
      }

      id = R.id.ddkBasic;
      TextView ddkBasic = ViewBindings.findChildViewById(rootView, id);
      if (ddkBasic == null) {
        break missingId;
      }

      id = R.id.ddkClose;
      ImageView ddkClose = ViewBindings.findChildViewById(rootView, id);
      if (ddkClose == null) {
        break missingId;
      }

      // The ChipGroup and each Chip after it are fetched by their own IDs; bind does not check
      // that the chips are children of this group.
      id = R.id.ddkIntencity;
      ChipGroup ddkIntencity = ViewBindings.findChildViewById(rootView, id);
      if (ddkIntencity == null) {
        break missingId;
      }

      id = R.id.ddkIntencity1;
      Chip ddkIntencity1 = ViewBindings.findChildViewById(rootView, id);
      if (ddkIntencity1 == null) {
        break missingId;
      }

      id = R.id.ddkIntencity2;
      Chip ddkIntencity2 = ViewBindings.findChildViewById(rootView, id);
      if (ddkIntencity2 == null) {
        break missingId;
      }

      id = R.id.ddkIntencity3;
      Chip ddkIntencity3 = ViewBindings.findChildViewById(rootView, id);
      if (ddkIntencity3 == null) {
        break missingId;
      }

      id = R.id.ddkKcal0;
      TextView ddkKcal0 = ViewBindings.findChildViewById(rootView, id);
      if (ddkKcal0 == null) {
        break missingId;
      }

      id = R.id.ddkKcal1;
      // If the view with this ID is not an EditText, the generic result fails its cast here with
      // ClassCastException instead of a null check.
      EditText ddkKcal1 = ViewBindings.findChildViewById(rootView, id);
      if (ddkKcal1 == null) {
        break missingId;
      }

      id = R.id.ddkKcal2;
      TextView ddkKcal2 = ViewBindings.findChildViewById(rootView, id);
      if (ddkKcal2 == null) {
        break missingId;
      }

      id = R.id.ddkKcalL;
      // A ConstraintLayout found below the root, separate from the ScrollView root itself.
      ConstraintLayout ddkKcalL = ViewBindings.findChildViewById(rootView, id);
      if (ddkKcalL == null) {
        break missingId;
      }

      id = R.id.ddkSave;
      TextView ddkSave = ViewBindings.findChildViewById(rootView, id);
      if (ddkSave == null) {
        break missingId;
      }

      id = R.id.ddkTitle;
      TextView ddkTitle = ViewBindings.findChildViewById(rootView, id);
      if (ddkTitle == null) {
        break missingId;
      }

      id = R.id.dpkHeight;
      TextInputEditText dpkHeight = ViewBindings.findChildViewById(rootView, id);
      if (dpkHeight == null) {
        break missingId;
      }

      id = R.id.dpkHeightL;
      TextInputLayout dpkHeightL = ViewBindings.findChildViewById(rootView, id);
      if (dpkHeightL == null) {
        break missingId;
      }

      id = R.id.dpkWeight;
      TextInputEditText dpkWeight = ViewBindings.findChildViewById(rootView, id);
      if (dpkWeight == null) {
        break missingId;
      }

      id = R.id.dpkWeightL;
      TextInputLayout dpkWeightL = ViewBindings.findChildViewById(rootView, id);
      if (dpkWeightL == null) {
        break missingId;
      }

      // The four numbered TextViews close the sequence, so they are checked only after every other
      // view has been found.
      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      // All twenty-two views were found when control reaches here; only the root's type is still
      // unchecked, and a root that is not a ScrollView throws ClassCastException.
      return new DialogDailyKcalBinding((ScrollView) rootView, ddkAge, ddkAgeL, ddkBasic, ddkClose,
          ddkIntencity, ddkIntencity1, ddkIntencity2, ddkIntencity3, ddkKcal0, ddkKcal1, ddkKcal2,
          ddkKcalL, ddkSave, ddkTitle, dpkHeight, dpkHeightL, dpkWeight, dpkWeightL, textView27,
          textView53, textView54, textView55);
    }
    // Only a break reaches this line, with id holding the last attempted ID; e.g. if ddkAge and
    // dpkWeight are both missing, id is R.id.ddkAge because the search stopped at the first
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
