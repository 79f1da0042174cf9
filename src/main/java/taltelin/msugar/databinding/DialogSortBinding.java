/*
 * Binds the dialog_sort layout, a ScrollView root, to eleven id-bearing children: seven
 * RadioButtons, three TextViews and an ImageView. Both inflate overloads delegate to bind, which
 * resolves the children in a fixed sequence. It either returns a complete binding or throws on the
 * first gap. It sets no checked state, so the radio buttons start as the layout declares them.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView dsClose;

  @NonNull
  public final TextView dsDefault;

  @NonNull
  public final TextView dsOk;

  /**
   * dsSortType1 and dsSortType2 are looked up separately from dsType1 to dsType5. Whether any of
   * these buttons exclude each other depends on how the layout groups them, not on this class.
   */
  @NonNull
  public final RadioButton dsSortType1;

  @NonNull
  public final RadioButton dsSortType2;

  @NonNull
  public final TextView dsTitle;

  /**
   * Five independent RadioButton references; bind checks each one for null but links none of them
   * together.
   */
  @NonNull
  public final RadioButton dsType1;

  @NonNull
  public final RadioButton dsType2;

  @NonNull
  public final RadioButton dsType3;

  @NonNull
  public final RadioButton dsType4;

  @NonNull
  public final RadioButton dsType5;

  /**
   * Twelve parameters in the order bind passes them; the root comes first and is not one of the
   * looked-up children.
   */
  private DialogSortBinding(@NonNull ScrollView rootView, @NonNull ImageView dsClose,
      @NonNull TextView dsDefault, @NonNull TextView dsOk, @NonNull RadioButton dsSortType1,
      @NonNull RadioButton dsSortType2, @NonNull TextView dsTitle, @NonNull RadioButton dsType1,
      @NonNull RadioButton dsType2, @NonNull RadioButton dsType3, @NonNull RadioButton dsType4,
      @NonNull RadioButton dsType5) {
    this.rootView = rootView;
    this.dsClose = dsClose;
    this.dsDefault = dsDefault;
    this.dsOk = dsOk;
    this.dsSortType1 = dsSortType1;
    this.dsSortType2 = dsSortType2;
    this.dsTitle = dsTitle;
    this.dsType1 = dsType1;
    this.dsType2 = dsType2;
    this.dsType3 = dsType3;
    this.dsType4 = dsType4;
    this.dsType5 = dsType5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the ScrollView root that bind casts; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dsClose;
      ImageView dsClose = ViewBindings.findChildViewById(rootView, id);
      if (dsClose == null) {
        break missingId;
      }

      id = R.id.dsDefault;
      TextView dsDefault = ViewBindings.findChildViewById(rootView, id);
      if (dsDefault == null) {
        break missingId;
      }

      id = R.id.dsOk;
      TextView dsOk = ViewBindings.findChildViewById(rootView, id);
      if (dsOk == null) {
        break missingId;
      }

      id = R.id.dsSortType1;
      RadioButton dsSortType1 = ViewBindings.findChildViewById(rootView, id);
      if (dsSortType1 == null) {
        break missingId;
      }

      id = R.id.dsSortType2;
      RadioButton dsSortType2 = ViewBindings.findChildViewById(rootView, id);
      if (dsSortType2 == null) {
        break missingId;
      }

      id = R.id.dsTitle;
      TextView dsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsTitle == null) {
        break missingId;
      }

      id = R.id.dsType1;
      RadioButton dsType1 = ViewBindings.findChildViewById(rootView, id);
      if (dsType1 == null) {
        break missingId;
      }

      id = R.id.dsType2;
      RadioButton dsType2 = ViewBindings.findChildViewById(rootView, id);
      if (dsType2 == null) {
        break missingId;
      }

      id = R.id.dsType3;
      RadioButton dsType3 = ViewBindings.findChildViewById(rootView, id);
      if (dsType3 == null) {
        break missingId;
      }

      id = R.id.dsType4;
      RadioButton dsType4 = ViewBindings.findChildViewById(rootView, id);
      if (dsType4 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all eleven views were
      // non-null.
      id = R.id.dsType5;
      RadioButton dsType5 = ViewBindings.findChildViewById(rootView, id);
      if (dsType5 == null) {
        break missingId;
      }

      return new DialogSortBinding((ScrollView) rootView, dsClose, dsDefault, dsOk, dsSortType1,
          dsSortType2, dsTitle, dsType1, dsType2, dsType3, dsType4, dsType5);
    }
    // Worked case: if dsType3 is absent, the break leaves id equal to R.id.dsType3, and the
    // message reads Missing required view with ID: followed by that id's package:id/dsType3 name.
    // Later lookups such as dsType4 are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
