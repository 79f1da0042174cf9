/*
 * Gives typed access to the views of the activity_food_add layout, so callers can use them without
 * looking each one up again. An instance comes from inflate, which builds the view tree and hands
 * it to bind, or from bind alone on a tree inflated elsewhere. bind looks up thirty-seven ids
 * below a CoordinatorLayout root in one fixed order. It constructs the object only when every
 * lookup succeeds, and otherwise throws an exception naming the first id it could not find. Once
 * built, each field is final and keeps pointing at the same view, so callers can hold the instance
 * for as long as the view tree lives.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdViewNewsFeed;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class ActivityFoodAddBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts it to CoordinatorLayout,
   * so a layout with a different root class cannot be bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An ad view from the Appodeal library, yet bind treats it as required like every other field,
   * so the layout must always contain it.
   */
  @NonNull
  public final NativeAdViewNewsFeed afaAds;

  @NonNull
  public final LinearLayout afaAdsL;

  /**
   * Each of the three ProgressBar fields has a TextView field whose name adds a trailing T; they
   * are separate views, each with its own id and lookup.
   */
  @NonNull
  public final ProgressBar afaCBel;

  @NonNull
  public final TextView afaCBelT;

  @NonNull
  public final ProgressBar afaCCarb;

  @NonNull
  public final TextView afaCCarbT;

  @NonNull
  public final ProgressBar afaCFat;

  @NonNull
  public final TextView afaCFatT;

  @NonNull
  public final TextView afaCKcal;

  @NonNull
  public final TextView afaCKcalT;

  @NonNull
  public final TextView afaCW;

  @NonNull
  public final TextView afaCWT;

  /**
   * The three Chip fields and the ChipGroup are bound separately by id; bind does not check how
   * they are nested in the layout.
   */
  @NonNull
  public final Chip afaChip1;

  @NonNull
  public final Chip afaChip2;

  @NonNull
  public final Chip afaChip3;

  @NonNull
  public final ChipGroup afaChipL;

  @NonNull
  public final MaterialTextView afaCnt;

  @NonNull
  public final TextView afaEmpty;

  @NonNull
  public final Button afaEmptyAdd;

  @NonNull
  public final MaterialTextView afaFoodAllTitle;

  @NonNull
  public final LinearLayout afaFoodAllView;

  /**
   * One of three RecyclerView fields; each is a distinct view with its own id, so binding one says
   * nothing about the others.
   */
  @NonNull
  public final RecyclerView afaFoodRV;

  @NonNull
  public final TextView afaPAdd;

  @NonNull
  public final ImageView afaPNDI;

  @NonNull
  public final TextView afaPNDT;

  @NonNull
  public final RecyclerView afaPRV;

  @NonNull
  public final ConstraintLayout afaPlateL;

  @NonNull
  public final RecyclerView afaRVSearch;

  @NonNull
  public final NestedScrollView afaSV;

  @NonNull
  public final Button afaSave;

  @NonNull
  public final TextInputLayout afaSearchL;

  /**
   * The text field and its TextInputLayout are looked up separately, and either one missing stops
   * the bind.
   */
  @NonNull
  public final TextInputEditText afaSearchT;

  @NonNull
  public final MaterialToolbar afaToolbar;

  @NonNull
  public final TextView afaViewAllFood;

  /**
   * Names are kept exactly as they are in the layout ids, because bind uses the matching R.id
   * constants.
   */
  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView522;

  @NonNull
  public final TextView textView5222;

  /**
   * Private, so bind is the only way to create an instance; the constructor does no checks and
   * trusts bind to pass thirty-seven non-null views.
   */
  private ActivityFoodAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NativeAdViewNewsFeed afaAds, @NonNull LinearLayout afaAdsL,
      @NonNull ProgressBar afaCBel, @NonNull TextView afaCBelT, @NonNull ProgressBar afaCCarb,
      @NonNull TextView afaCCarbT, @NonNull ProgressBar afaCFat, @NonNull TextView afaCFatT,
      @NonNull TextView afaCKcal, @NonNull TextView afaCKcalT, @NonNull TextView afaCW,
      @NonNull TextView afaCWT, @NonNull Chip afaChip1, @NonNull Chip afaChip2,
      @NonNull Chip afaChip3, @NonNull ChipGroup afaChipL, @NonNull MaterialTextView afaCnt,
      @NonNull TextView afaEmpty, @NonNull Button afaEmptyAdd,
      @NonNull MaterialTextView afaFoodAllTitle, @NonNull LinearLayout afaFoodAllView,
      @NonNull RecyclerView afaFoodRV, @NonNull TextView afaPAdd, @NonNull ImageView afaPNDI,
      @NonNull TextView afaPNDT, @NonNull RecyclerView afaPRV,
      @NonNull ConstraintLayout afaPlateL, @NonNull RecyclerView afaRVSearch,
      @NonNull NestedScrollView afaSV, @NonNull Button afaSave,
      @NonNull TextInputLayout afaSearchL, @NonNull TextInputEditText afaSearchT,
      @NonNull MaterialToolbar afaToolbar, @NonNull TextView afaViewAllFood,
      @NonNull TextView textView52, @NonNull TextView textView522, @NonNull TextView textView5222) {
    this.rootView = rootView;
    this.afaAds = afaAds;
    this.afaAdsL = afaAdsL;
    this.afaCBel = afaCBel;
    this.afaCBelT = afaCBelT;
    this.afaCCarb = afaCCarb;
    this.afaCCarbT = afaCCarbT;
    this.afaCFat = afaCFat;
    this.afaCFatT = afaCFatT;
    this.afaCKcal = afaCKcal;
    this.afaCKcalT = afaCKcalT;
    this.afaCW = afaCW;
    this.afaCWT = afaCWT;
    this.afaChip1 = afaChip1;
    this.afaChip2 = afaChip2;
    this.afaChip3 = afaChip3;
    this.afaChipL = afaChipL;
    this.afaCnt = afaCnt;
    this.afaEmpty = afaEmpty;
    this.afaEmptyAdd = afaEmptyAdd;
    this.afaFoodAllTitle = afaFoodAllTitle;
    this.afaFoodAllView = afaFoodAllView;
    this.afaFoodRV = afaFoodRV;
    this.afaPAdd = afaPAdd;
    this.afaPNDI = afaPNDI;
    this.afaPNDT = afaPNDT;
    this.afaPRV = afaPRV;
    this.afaPlateL = afaPlateL;
    this.afaRVSearch = afaRVSearch;
    this.afaSV = afaSV;
    this.afaSave = afaSave;
    this.afaSearchL = afaSearchL;
    this.afaSearchT = afaSearchT;
    this.afaToolbar = afaToolbar;
    this.afaViewAllFood = afaViewAllFood;
    this.textView52 = textView52;
    this.textView522 = textView522;
    this.textView5222 = textView5222;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static ActivityFoodAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; the parent, when present, is used
    // only to build suitable layout params.
    View root = inflater.inflate(R.layout.activity_food_add, parent, false);
    // Attaching is done by hand here, so attachToParent true with a null parent fails on the
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the check for missing views is the same whether the tree
    // was just inflated or supplied by a caller.
    return bind(root);
  }

  @NonNull
  public static ActivityFoodAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup below sets id before searching, so when a break leaves the block, id still holds
    // the id that failed.
    missingId: {
      id = R.id.afaAds;
      // The lookup is generic; if the view under this id is of another class, the assignment
      // throws ClassCastException instead of yielding null.
      NativeAdViewNewsFeed afaAds = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is not found below the root; the first miss skips every later
      // lookup.
      if (afaAds == null) {
        break missingId;
      }

      id = R.id.afaAdsL;
      LinearLayout afaAdsL = ViewBindings.findChildViewById(rootView, id);
      if (afaAdsL == null) {
        break missingId;
      }

      id = R.id.afaCBel;
      ProgressBar afaCBel = ViewBindings.findChildViewById(rootView, id);
      if (afaCBel == null) {
        break missingId;
      }

      id = R.id.afaCBelT;
      TextView afaCBelT = ViewBindings.findChildViewById(rootView, id);
      if (afaCBelT == null) {
        break missingId;
      }

      id = R.id.afaCCarb;
      ProgressBar afaCCarb = ViewBindings.findChildViewById(rootView, id);
      if (afaCCarb == null) {
        break missingId;
      }

      id = R.id.afaCCarbT;
      TextView afaCCarbT = ViewBindings.findChildViewById(rootView, id);
      if (afaCCarbT == null) {
        break missingId;
      }

      id = R.id.afaCFat;
      ProgressBar afaCFat = ViewBindings.findChildViewById(rootView, id);
      if (afaCFat == null) {
        break missingId;
      }

      id = R.id.afaCFatT;
      TextView afaCFatT = ViewBindings.findChildViewById(rootView, id);
      if (afaCFatT == null) {
        break missingId;
      }

      id = R.id.afaCKcal;
      TextView afaCKcal = ViewBindings.findChildViewById(rootView, id);
      if (afaCKcal == null) {
        break missingId;
      }

      id = R.id.afaCKcalT;
      TextView afaCKcalT = ViewBindings.findChildViewById(rootView, id);
      if (afaCKcalT == null) {
        break missingId;
      }

      id = R.id.afaCW;
      TextView afaCW = ViewBindings.findChildViewById(rootView, id);
      if (afaCW == null) {
        break missingId;
      }

      id = R.id.afaCWT;
      TextView afaCWT = ViewBindings.findChildViewById(rootView, id);
      if (afaCWT == null) {
        break missingId;
      }

      id = R.id.afaChip1;
      Chip afaChip1 = ViewBindings.findChildViewById(rootView, id);
      if (afaChip1 == null) {
        break missingId;
      }

      id = R.id.afaChip2;
      Chip afaChip2 = ViewBindings.findChildViewById(rootView, id);
      if (afaChip2 == null) {
        break missingId;
      }

      id = R.id.afaChip3;
      Chip afaChip3 = ViewBindings.findChildViewById(rootView, id);
      if (afaChip3 == null) {
        break missingId;
      }

      id = R.id.afaChipL;
      ChipGroup afaChipL = ViewBindings.findChildViewById(rootView, id);
      if (afaChipL == null) {
        break missingId;
      }

      id = R.id.afaCnt;
      // afaCnt and afaFoodAllTitle are typed as MaterialTextView, so a plain TextView under these
      // ids would fail the cast rather than the null check.
      MaterialTextView afaCnt = ViewBindings.findChildViewById(rootView, id);
      if (afaCnt == null) {
        break missingId;
      }

      id = R.id.afaEmpty;
      TextView afaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (afaEmpty == null) {
        break missingId;
      }

      id = R.id.afaEmptyAdd;
      Button afaEmptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (afaEmptyAdd == null) {
        break missingId;
      }

      id = R.id.afaFoodAllTitle;
      MaterialTextView afaFoodAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (afaFoodAllTitle == null) {
        break missingId;
      }

      id = R.id.afaFoodAllView;
      LinearLayout afaFoodAllView = ViewBindings.findChildViewById(rootView, id);
      if (afaFoodAllView == null) {
        break missingId;
      }

      id = R.id.afaFoodRV;
      RecyclerView afaFoodRV = ViewBindings.findChildViewById(rootView, id);
      if (afaFoodRV == null) {
        break missingId;
      }

      id = R.id.afaPAdd;
      TextView afaPAdd = ViewBindings.findChildViewById(rootView, id);
      if (afaPAdd == null) {
        break missingId;
      }

      id = R.id.afaPNDI;
      ImageView afaPNDI = ViewBindings.findChildViewById(rootView, id);
      if (afaPNDI == null) {
        break missingId;
      }

      id = R.id.afaPNDT;
      TextView afaPNDT = ViewBindings.findChildViewById(rootView, id);
      if (afaPNDT == null) {
        break missingId;
      }

      id = R.id.afaPRV;
      RecyclerView afaPRV = ViewBindings.findChildViewById(rootView, id);
      if (afaPRV == null) {
        break missingId;
      }

      id = R.id.afaPlateL;
      ConstraintLayout afaPlateL = ViewBindings.findChildViewById(rootView, id);
      if (afaPlateL == null) {
        break missingId;
      }

      id = R.id.afaRVSearch;
      RecyclerView afaRVSearch = ViewBindings.findChildViewById(rootView, id);
      if (afaRVSearch == null) {
        break missingId;
      }

      id = R.id.afaSV;
      // Scroll containers are looked up like any other view; finding one here does not mean the
      // views found before or after are inside it.
      NestedScrollView afaSV = ViewBindings.findChildViewById(rootView, id);
      if (afaSV == null) {
        break missingId;
      }

      id = R.id.afaSave;
      Button afaSave = ViewBindings.findChildViewById(rootView, id);
      if (afaSave == null) {
        break missingId;
      }

      id = R.id.afaSearchL;
      TextInputLayout afaSearchL = ViewBindings.findChildViewById(rootView, id);
      if (afaSearchL == null) {
        break missingId;
      }

      id = R.id.afaSearchT;
      TextInputEditText afaSearchT = ViewBindings.findChildViewById(rootView, id);
      if (afaSearchT == null) {
        break missingId;
      }

      id = R.id.afaToolbar;
      MaterialToolbar afaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (afaToolbar == null) {
        break missingId;
      }

      id = R.id.afaViewAllFood;
      TextView afaViewAllFood = ViewBindings.findChildViewById(rootView, id);
      if (afaViewAllFood == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView522;
      TextView textView522 = ViewBindings.findChildViewById(rootView, id);
      if (textView522 == null) {
        break missingId;
      }

      id = R.id.textView5222;
      TextView textView5222 = ViewBindings.findChildViewById(rootView, id);
      if (textView5222 == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded; the cast throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new ActivityFoodAddBinding((CoordinatorLayout) rootView, afaAds, afaAdsL, afaCBel,
          afaCBelT, afaCCarb, afaCCarbT, afaCFat, afaCFatT, afaCKcal, afaCKcalT, afaCW, afaCWT,
          afaChip1, afaChip2, afaChip3, afaChipL, afaCnt, afaEmpty, afaEmptyAdd, afaFoodAllTitle,
          afaFoodAllView, afaFoodRV, afaPAdd, afaPNDI, afaPNDT, afaPRV, afaPlateL, afaRVSearch,
          afaSV, afaSave, afaSearchL, afaSearchT, afaToolbar, afaViewAllFood, textView52, textView522,
          textView5222);
    }
    // Reached only by a break, with id set to the failed lookup; for example, if afaSave is
    // missing, the twenty-nine ids before it were found and the message names the afaSave resource
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
