/*
 * Inflates dialog_range and holds its ConstraintLayout root with nine children: two EditText
 * fields, six text views and one image view. inflate delegates to bind, which resolves the
 * children by id in declaration order. Callers read the fields directly. If any child is absent,
 * bind throws a NullPointerException naming the first missing id, and no partial binding is ever
 * returned.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogRangeBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must keep that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drClose;

  @NonNull
  public final TextView drOk;

  @NonNull
  public final TextView drText;

  @NonNull
  public final TextView drTitle;

  @NonNull
  public final EditText drValue1;

  @NonNull
  public final TextView drValue1U;

  @NonNull
  public final EditText drValue2;

  @NonNull
  public final TextView drValue2U;

  /**
   * textView17 is required just like the other fields, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView textView17;

  /**
   * The constructor is private, so every instance passed through all nine null checks in bind.
   */
  private DialogRangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drClose,
      @NonNull TextView drOk, @NonNull TextView drText, @NonNull TextView drTitle,
      @NonNull EditText drValue1, @NonNull TextView drValue1U, @NonNull EditText drValue2,
      @NonNull TextView drValue2U, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.drClose = drClose;
    this.drOk = drOk;
    this.drText = drText;
    this.drTitle = drTitle;
    this.drValue1 = drValue1;
    this.drValue1U = drValue1U;
    this.drValue2 = drValue2;
    this.drValue2U = drValue2U;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as calling the three-argument form with a null parent and
    // attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_range, parent, false);
    // The view is added only after inflation. The inflater call above never attaches, so the root
    // is not added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the exception message always refers to the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.drClose;
      ImageView drClose = ViewBindings.findChildViewById(rootView, id);
      if (drClose == null) {
        break missingId;
      }

      id = R.id.drOk;
      TextView drOk = ViewBindings.findChildViewById(rootView, id);
      if (drOk == null) {
        break missingId;
      }

      id = R.id.drText;
      TextView drText = ViewBindings.findChildViewById(rootView, id);
      if (drText == null) {
        break missingId;
      }

      id = R.id.drTitle;
      TextView drTitle = ViewBindings.findChildViewById(rootView, id);
      if (drTitle == null) {
        break missingId;
      }

      id = R.id.drValue1;
      // drValue1 and drValue2 are fetched as EditText. A different widget type under these ids
      // would fail with ClassCastException on assignment.
      EditText drValue1 = ViewBindings.findChildViewById(rootView, id);
      if (drValue1 == null) {
        break missingId;
      }

      id = R.id.drValue1U;
      TextView drValue1U = ViewBindings.findChildViewById(rootView, id);
      if (drValue1U == null) {
        break missingId;
      }

      id = R.id.drValue2;
      EditText drValue2 = ViewBindings.findChildViewById(rootView, id);
      if (drValue2 == null) {
        break missingId;
      }

      id = R.id.drValue2U;
      TextView drValue2U = ViewBindings.findChildViewById(rootView, id);
      if (drValue2U == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine children were found.
      return new DialogRangeBinding((ConstraintLayout) rootView, drClose, drOk, drText, drTitle,
          drValue1, drValue1U, drValue2, drValue2U, textView17);
    }
    // Example: if every view except textView17 exists, id equals R.id.textView17 and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
