/*
 * Binds a dialog layout rooted at a ScrollView to sixteen typed final fields: eight TextViews, an
 * ImageView, a ChipGroup, a Spinner, a RadioGroup, two RadioButtons and two LinearLayouts. inflate
 * builds the tree and hands its root to bind, which checks the ids in declaration order and throws
 * on the first one absent. The binding only holds references; it sets no listeners, adapters or
 * values on any view.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import taltelin.msugar.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dfClear;

  @NonNull
  public final ImageView dfClose;

  @NonNull
  public final TextView dfTitle;

  @NonNull
  public final TextView dftOk;

  /**
   * The ChipGroup is bound as a container only. This class adds no chips, so its contents depend
   * on the layout and on the caller.
   */
  @NonNull
  public final ChipGroup dftTags;

  @NonNull
  public final TextView dftTagsT1;

  /**
   * No adapter is set in this class, so the Spinner's items come from the layout or the caller.
   */
  @NonNull
  public final Spinner dftTimeData;

  @NonNull
  public final TextView dftTimeT1;

  /**
   * The group and each of its two buttons are bound separately. The button lookups search the
   * whole tree, not just the group, so if an id appears twice, the first match in child order
   * wins.
   */
  @NonNull
  public final RadioGroup dftType;

  @NonNull
  public final RadioButton dftType1;

  @NonNull
  public final RadioButton dftType2;

  @NonNull
  public final LinearLayout dftTypeL;

  @NonNull
  public final LinearLayout dpCalL2;

  @NonNull
  public final TextView dpCalLl;

  @NonNull
  public final TextView dpDateFrom;

  @NonNull
  public final TextView dpDateTo;

  /**
   * Private, and reached only from bind once all sixteen lookups have passed. The argument order
   * here must match the call at the end of bind.
   */
  private DialogFilterBinding(@NonNull ScrollView rootView, @NonNull TextView dfClear,
      @NonNull ImageView dfClose, @NonNull TextView dfTitle, @NonNull TextView dftOk,
      @NonNull ChipGroup dftTags, @NonNull TextView dftTagsT1, @NonNull Spinner dftTimeData,
      @NonNull TextView dftTimeT1, @NonNull RadioGroup dftType, @NonNull RadioButton dftType1,
      @NonNull RadioButton dftType2, @NonNull LinearLayout dftTypeL,
      @NonNull LinearLayout dpCalL2, @NonNull TextView dpCalLl, @NonNull TextView dpDateFrom,
      @NonNull TextView dpDateTo) {
    this.rootView = rootView;
    this.dfClear = dfClear;
    this.dfClose = dfClose;
    this.dfTitle = dfTitle;
    this.dftOk = dftOk;
    this.dftTags = dftTags;
    this.dftTagsT1 = dftTagsT1;
    this.dftTimeData = dftTimeData;
    this.dftTimeT1 = dftTimeT1;
    this.dftType = dftType;
    this.dftType1 = dftType1;
    this.dftType2 = dftType2;
    this.dftTypeL = dftTypeL;
    this.dpCalL2 = dpCalL2;
    this.dpCalLl = dpCalLl;
    this.dpDateFrom = dpDateFrom;
    this.dpDateTo = dpDateTo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container for layout params, so layout size attributes
    // on the root are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that inflate returns the new root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first absent id, and no
    // later id is checked.
    missingId: {
      id = R.id.dfClear;
      TextView dfClear = ViewBindings.findChildViewById(rootView, id);
      if (dfClear == null) {
        break missingId;
      }

      id = R.id.dfClose;
      ImageView dfClose = ViewBindings.findChildViewById(rootView, id);
      if (dfClose == null) {
        break missingId;
      }

      id = R.id.dfTitle;
      TextView dfTitle = ViewBindings.findChildViewById(rootView, id);
      if (dfTitle == null) {
        break missingId;
      }

      id = R.id.dftOk;
      TextView dftOk = ViewBindings.findChildViewById(rootView, id);
      if (dftOk == null) {
        break missingId;
      }

      id = R.id.dftTags;
      ChipGroup dftTags = ViewBindings.findChildViewById(rootView, id);
      if (dftTags == null) {
        break missingId;
      }

      id = R.id.dftTagsT1;
      TextView dftTagsT1 = ViewBindings.findChildViewById(rootView, id);
      if (dftTagsT1 == null) {
        break missingId;
      }

      id = R.id.dftTimeData;
      Spinner dftTimeData = ViewBindings.findChildViewById(rootView, id);
      if (dftTimeData == null) {
        break missingId;
      }

      id = R.id.dftTimeT1;
      TextView dftTimeT1 = ViewBindings.findChildViewById(rootView, id);
      if (dftTimeT1 == null) {
        break missingId;
      }

      id = R.id.dftType;
      RadioGroup dftType = ViewBindings.findChildViewById(rootView, id);
      if (dftType == null) {
        break missingId;
      }

      id = R.id.dftType1;
      RadioButton dftType1 = ViewBindings.findChildViewById(rootView, id);
      if (dftType1 == null) {
        break missingId;
      }

      id = R.id.dftType2;
      RadioButton dftType2 = ViewBindings.findChildViewById(rootView, id);
      if (dftType2 == null) {
        break missingId;
      }

      id = R.id.dftTypeL;
      LinearLayout dftTypeL = ViewBindings.findChildViewById(rootView, id);
      if (dftTypeL == null) {
        break missingId;
      }

      id = R.id.dpCalL2;
      LinearLayout dpCalL2 = ViewBindings.findChildViewById(rootView, id);
      if (dpCalL2 == null) {
        break missingId;
      }

      id = R.id.dpCalLl;
      TextView dpCalLl = ViewBindings.findChildViewById(rootView, id);
      if (dpCalLl == null) {
        break missingId;
      }

      id = R.id.dpDateFrom;
      TextView dpDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dpDateFrom == null) {
        break missingId;
      }

      id = R.id.dpDateTo;
      TextView dpDateTo = ViewBindings.findChildViewById(rootView, id);
      if (dpDateTo == null) {
        break missingId;
      }

      // ClassCastException is thrown here if bind receives a root that is not a ScrollView.
      return new DialogFilterBinding((ScrollView) rootView, dfClear, dfClose, dfTitle, dftOk,
          dftTags, dftTagsT1, dftTimeData, dftTimeT1, dftType, dftType1, dftType2, dftTypeL,
          dpCalL2, dpCalLl, dpDateFrom, dpDateTo);
    }
    // The message carries the full resource name, in package:type/entry form, of the first absent
    // view. For example, a layout without dpDateTo would report a name ending in id/dpDateTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
