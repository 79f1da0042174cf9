/*
 * Inflates or wraps a layout rooted at a ScrollView and resolves seventeen descendant views by
 * resource id, among them a Material TextInputEditText and TextInputLayout, two RadioButtons, a
 * LinearLayout, an ImageView and the TextViews lldof1 to lldof7. bind looks every id up in a fixed
 * order and constructs the binding only when none is missing, so all public fields are non-null on
 * any instance. The inflate overloads differ only in whether a parent supplies layout params and
 * receives the root.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogNotifBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dnDelete;

  /**
   * dnName and dnNameL are found by separate id lookups; bind does not check that one sits inside
   * the other, it only requires both ids to exist under the root.
   */
  @NonNull
  public final TextInputEditText dnName;

  @NonNull
  public final TextInputLayout dnNameL;

  @NonNull
  public final TextView dnSet;

  /**
   * dnT1 and dnT2 are bound as two independent RadioButtons; nothing in this class links their
   * checked states.
   */
  @NonNull
  public final RadioButton dnT1;

  @NonNull
  public final RadioButton dnT2;

  @NonNull
  public final LinearLayout dnT2LL;

  @NonNull
  public final TextView dnTime;

  @NonNull
  public final TextView dnTitle;

  @NonNull
  public final ImageView dnoClose;

  @NonNull
  public final TextView lldof1;

  @NonNull
  public final TextView lldof2;

  @NonNull
  public final TextView lldof3;

  @NonNull
  public final TextView lldof4;

  @NonNull
  public final TextView lldof5;

  @NonNull
  public final TextView lldof6;

  @NonNull
  public final TextView lldof7;

  /**
   * Reachable only from bind, which guarantees that none of the seventeen arguments is null; the
   * constructor just stores them.
   */
  private DialogNotifBinding(@NonNull ScrollView rootView, @NonNull TextView dnDelete,
      @NonNull TextInputEditText dnName, @NonNull TextInputLayout dnNameL, @NonNull TextView dnSet,
      @NonNull RadioButton dnT1, @NonNull RadioButton dnT2, @NonNull LinearLayout dnT2LL,
      @NonNull TextView dnTime, @NonNull TextView dnTitle, @NonNull ImageView dnoClose,
      @NonNull TextView lldof1, @NonNull TextView lldof2, @NonNull TextView lldof3,
      @NonNull TextView lldof4, @NonNull TextView lldof5, @NonNull TextView lldof6,
      @NonNull TextView lldof7) {
    this.rootView = rootView;
    this.dnDelete = dnDelete;
    this.dnName = dnName;
    this.dnNameL = dnNameL;
    this.dnSet = dnSet;
    this.dnT1 = dnT1;
    this.dnT2 = dnT2;
    this.dnT2LL = dnT2LL;
    this.dnTime = dnTime;
    this.dnTitle = dnTitle;
    this.dnoClose = dnoClose;
    this.lldof1 = lldof1;
    this.lldof2 = lldof2;
    this.lldof3 = lldof3;
    this.lldof4 = lldof4;
    this.lldof5 = lldof5;
    this.lldof6 = lldof6;
    this.lldof7 = lldof7;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent: no layout params are derived for the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which bind
    // must cast to ScrollView; the parent, if given, still lends layout params. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: a layout with all views except lldof4 and lldof6 breaks at lldof4, the first of
    // them in lookup order, leaving id equal to R.id.lldof4 so the message names it; lldof5 onward
    // are not searched.
    missingId: {
      id = R.id.dnDelete;
      TextView dnDelete = ViewBindings.findChildViewById(rootView, id);
      if (dnDelete == null) {
        break missingId;
      }

      id = R.id.dnName;
      // The assignment checks the found view's class, so a plain EditText with this id raises
      // ClassCastException instead of the missing-view error.
      TextInputEditText dnName = ViewBindings.findChildViewById(rootView, id);
      if (dnName == null) {
        break missingId;
      }

      id = R.id.dnNameL;
      TextInputLayout dnNameL = ViewBindings.findChildViewById(rootView, id);
      if (dnNameL == null) {
        break missingId;
      }

      id = R.id.dnSet;
      TextView dnSet = ViewBindings.findChildViewById(rootView, id);
      if (dnSet == null) {
        break missingId;
      }

      id = R.id.dnT1;
      RadioButton dnT1 = ViewBindings.findChildViewById(rootView, id);
      if (dnT1 == null) {
        break missingId;
      }

      id = R.id.dnT2;
      RadioButton dnT2 = ViewBindings.findChildViewById(rootView, id);
      if (dnT2 == null) {
        break missingId;
      }

      id = R.id.dnT2LL;
      LinearLayout dnT2LL = ViewBindings.findChildViewById(rootView, id);
      if (dnT2LL == null) {
        break missingId;
      }

      id = R.id.dnTime;
      TextView dnTime = ViewBindings.findChildViewById(rootView, id);
      if (dnTime == null) {
        break missingId;
      }

      id = R.id.dnTitle;
      TextView dnTitle = ViewBindings.findChildViewById(rootView, id);
      if (dnTitle == null) {
        break missingId;
      }

      id = R.id.dnoClose;
      ImageView dnoClose = ViewBindings.findChildViewById(rootView, id);
      if (dnoClose == null) {
        break missingId;
      }

      id = R.id.lldof1;
      TextView lldof1 = ViewBindings.findChildViewById(rootView, id);
      if (lldof1 == null) {
        break missingId;
      }

      id = R.id.lldof2;
      TextView lldof2 = ViewBindings.findChildViewById(rootView, id);
      if (lldof2 == null) {
        break missingId;
      }

      id = R.id.lldof3;
      TextView lldof3 = ViewBindings.findChildViewById(rootView, id);
      if (lldof3 == null) {
        break missingId;
      }

      id = R.id.lldof4;
      TextView lldof4 = ViewBindings.findChildViewById(rootView, id);
      if (lldof4 == null) {
        break missingId;
      }

      id = R.id.lldof5;
      TextView lldof5 = ViewBindings.findChildViewById(rootView, id);
      if (lldof5 == null) {
        break missingId;
      }

      id = R.id.lldof6;
      TextView lldof6 = ViewBindings.findChildViewById(rootView, id);
      if (lldof6 == null) {
        break missingId;
      }

      id = R.id.lldof7;
      TextView lldof7 = ViewBindings.findChildViewById(rootView, id);
      if (lldof7 == null) {
        break missingId;
      }

      // The cast to ScrollView is the final requirement; any other root class throws
      // ClassCastException even after all seventeen children are found.
      return new DialogNotifBinding((ScrollView) rootView, dnDelete, dnName, dnNameL, dnSet, dnT1,
          dnT2, dnT2LL, dnTime, dnTitle, dnoClose, lldof1, lldof2, lldof3, lldof4, lldof5, lldof6,
          lldof7);
    }
    // Only a break lands here; getResourceName spells out the int id as a package:type/entry name,
    // and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
