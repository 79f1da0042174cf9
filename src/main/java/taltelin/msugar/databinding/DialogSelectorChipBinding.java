/*
 * Binds the dialog_selector_chip layout, whose root is a ScrollView, to seven children, including
 * a Material ChipGroup and a ConstraintLayout Guideline. Instances are built only through bind,
 * which is reached from either inflate overload or called directly. bind checks the seven lookups
 * one after another and builds the binding once all of them are present.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import taltelin.msugar.R;

public final class DialogSelectorChipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * bind adds no chips, so the group holds only what the layout declares until other code fills
   * it.
   */
  @NonNull
  public final ChipGroup dcsGroup;

  @NonNull
  public final TextView dcsNew;

  @NonNull
  public final Button dcsOk;

  @NonNull
  public final ImageView dscClose;

  @NonNull
  public final TextView dscComment;

  /**
   * Looked up and kept like any other view, even though a Guideline only serves as a positioning
   * aid inside a ConstraintLayout; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline dscGL1;

  @NonNull
  public final TextView dscTitle;

  private DialogSelectorChipBinding(@NonNull ScrollView rootView, @NonNull ChipGroup dcsGroup,
      @NonNull TextView dcsNew, @NonNull Button dcsOk, @NonNull ImageView dscClose,
      @NonNull TextView dscComment, @NonNull Guideline dscGL1, @NonNull TextView dscTitle) {
    this.rootView = rootView;
    this.dcsGroup = dcsGroup;
    this.dcsNew = dcsNew;
    this.dcsOk = dcsOk;
    this.dscClose = dscClose;
    this.dscComment = dscComment;
    this.dscGL1 = dscGL1;
    this.dscTitle = dscTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectorChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the ScrollView root. Attaching is left to
    // the check below, so the returned view is that root.
    View root = inflater.inflate(R.layout.dialog_selector_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several views are
      // absent: dcsGroup is checked first and dscTitle last.
      id = R.id.dcsGroup;
      ChipGroup dcsGroup = ViewBindings.findChildViewById(rootView, id);
      if (dcsGroup == null) {
        break missingId;
      }

      id = R.id.dcsNew;
      TextView dcsNew = ViewBindings.findChildViewById(rootView, id);
      if (dcsNew == null) {
        break missingId;
      }

      id = R.id.dcsOk;
      Button dcsOk = ViewBindings.findChildViewById(rootView, id);
      if (dcsOk == null) {
        break missingId;
      }

      id = R.id.dscClose;
      ImageView dscClose = ViewBindings.findChildViewById(rootView, id);
      if (dscClose == null) {
        break missingId;
      }

      id = R.id.dscComment;
      TextView dscComment = ViewBindings.findChildViewById(rootView, id);
      if (dscComment == null) {
        break missingId;
      }

      id = R.id.dscGL1;
      Guideline dscGL1 = ViewBindings.findChildViewById(rootView, id);
      if (dscGL1 == null) {
        break missingId;
      }

      id = R.id.dscTitle;
      TextView dscTitle = ViewBindings.findChildViewById(rootView, id);
      if (dscTitle == null) {
        break missingId;
      }

      return new DialogSelectorChipBinding((ScrollView) rootView, dcsGroup, dcsNew, dcsOk, dscClose,
          dscComment, dscGL1, dscTitle);
    }
    // Resources.getResourceName throws Resources.NotFoundException instead if id has no name in
    // the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
