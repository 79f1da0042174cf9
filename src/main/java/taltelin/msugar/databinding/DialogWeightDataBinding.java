/*
 * Holds the views of R.layout.dialog_weight_data under a ScrollView root: one ImageView, two
 * TextViews, five TextInputEditText fields and five TextInputLayout fields. Both inflate methods
 * end in bind, which is also the entry point for a view inflated elsewhere. bind checks thirteen
 * ids in the alphabetical order of the field names. The first missing id in that order is the one
 * reported through NullPointerException. Instances are immutable and are created only by bind.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogWeightDataBinding implements ViewBinding {
  /**
   * The root is the view handed to bind; it is not looked up by id, and getRoot returns it typed
   * as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText dwdAge;

  @NonNull
  public final TextInputLayout dwdAgeL;

  @NonNull
  public final ImageView dwdClose;

  @NonNull
  public final TextInputEditText dwdHeight;

  @NonNull
  public final TextInputLayout dwdHeightL;

  @NonNull
  public final TextInputEditText dwdHips;

  @NonNull
  public final TextInputLayout dwdHipsL;

  @NonNull
  public final TextInputEditText dwdNeck;

  @NonNull
  public final TextInputLayout dwdNeckL;

  @NonNull
  public final TextView dwdSet;

  @NonNull
  public final TextView dwdTitle;

  @NonNull
  public final TextInputEditText dwdWaist;

  @NonNull
  public final TextInputLayout dwdWaistL;

  private DialogWeightDataBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText dwdAge,
      @NonNull TextInputLayout dwdAgeL, @NonNull ImageView dwdClose,
      @NonNull TextInputEditText dwdHeight, @NonNull TextInputLayout dwdHeightL,
      @NonNull TextInputEditText dwdHips, @NonNull TextInputLayout dwdHipsL,
      @NonNull TextInputEditText dwdNeck, @NonNull TextInputLayout dwdNeckL,
      @NonNull TextView dwdSet, @NonNull TextView dwdTitle, @NonNull TextInputEditText dwdWaist,
      @NonNull TextInputLayout dwdWaistL) {
    this.rootView = rootView;
    this.dwdAge = dwdAge;
    this.dwdAgeL = dwdAgeL;
    this.dwdClose = dwdClose;
    this.dwdHeight = dwdHeight;
    this.dwdHeightL = dwdHeightL;
    this.dwdHips = dwdHips;
    this.dwdHipsL = dwdHipsL;
    this.dwdNeck = dwdNeck;
    this.dwdNeckL = dwdNeckL;
    this.dwdSet = dwdSet;
    this.dwdTitle = dwdTitle;
    this.dwdWaist = dwdWaist;
    this.dwdWaistL = dwdWaistL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root, not the parent, is what gets bound and returned. The parent must be non-null when
   * attachToParent is true; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static DialogWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The block breaks at the first null, so later ids are never looked up. If dwdHips and dwdNeck
    // are both absent, id stays R.id.dwdHips, and only that name appears in the message.
    missingId: {
      id = R.id.dwdAge;
      // The lookup searches the views under rootView. A view that carries this id but is not a
      // TextInputEditText throws ClassCastException at this assignment.
      TextInputEditText dwdAge = ViewBindings.findChildViewById(rootView, id);
      if (dwdAge == null) {
        break missingId;
      }

      id = R.id.dwdAgeL;
      TextInputLayout dwdAgeL = ViewBindings.findChildViewById(rootView, id);
      if (dwdAgeL == null) {
        break missingId;
      }

      id = R.id.dwdClose;
      ImageView dwdClose = ViewBindings.findChildViewById(rootView, id);
      if (dwdClose == null) {
        break missingId;
      }

      id = R.id.dwdHeight;
      TextInputEditText dwdHeight = ViewBindings.findChildViewById(rootView, id);
      if (dwdHeight == null) {
        break missingId;
      }

      id = R.id.dwdHeightL;
      TextInputLayout dwdHeightL = ViewBindings.findChildViewById(rootView, id);
      if (dwdHeightL == null) {
        break missingId;
      }

      id = R.id.dwdHips;
      TextInputEditText dwdHips = ViewBindings.findChildViewById(rootView, id);
      if (dwdHips == null) {
        break missingId;
      }

      id = R.id.dwdHipsL;
      TextInputLayout dwdHipsL = ViewBindings.findChildViewById(rootView, id);
      if (dwdHipsL == null) {
        break missingId;
      }

      id = R.id.dwdNeck;
      TextInputEditText dwdNeck = ViewBindings.findChildViewById(rootView, id);
      if (dwdNeck == null) {
        break missingId;
      }

      id = R.id.dwdNeckL;
      TextInputLayout dwdNeckL = ViewBindings.findChildViewById(rootView, id);
      if (dwdNeckL == null) {
        break missingId;
      }

      id = R.id.dwdSet;
      TextView dwdSet = ViewBindings.findChildViewById(rootView, id);
      if (dwdSet == null) {
        break missingId;
      }

      id = R.id.dwdTitle;
      TextView dwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (dwdTitle == null) {
        break missingId;
      }

      id = R.id.dwdWaist;
      TextInputEditText dwdWaist = ViewBindings.findChildViewById(rootView, id);
      if (dwdWaist == null) {
        break missingId;
      }

      id = R.id.dwdWaistL;
      TextInputLayout dwdWaistL = ViewBindings.findChildViewById(rootView, id);
      if (dwdWaistL == null) {
        break missingId;
      }

      // The root cast happens last, after all thirteen children are found; a root of another type
      // throws ClassCastException.
      return new DialogWeightDataBinding((ScrollView) rootView, dwdAge, dwdAgeL, dwdClose, dwdHeight,
          dwdHeightL, dwdHips, dwdHipsL, dwdNeck, dwdNeckL, dwdSet, dwdTitle, dwdWaist,
          dwdWaistL);
    }
    // getResourceName gives the full name of the failed id. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
