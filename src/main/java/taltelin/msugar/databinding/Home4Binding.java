/*
 * Wraps the home4 layout, a LinearLayout root with five required descendant views, including a
 * RecyclerView and a nested LinearLayout. inflate passes the new root to bind. bind searches for
 * each view by id in field order and constructs the binding only if all are found; otherwise it
 * throws NullPointerException naming the first absent id. Every field is final and set once, so
 * each reference stays fixed for the binding's lifetime.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

public final class Home4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fhDrugsNDAdd;

  @NonNull
  public final ImageView fhDrugsNDI;

  @NonNull
  public final LinearLayout fhDrugsNDL;

  @NonNull
  public final RecyclerView fhDrugsRV;

  @NonNull
  public final MaterialTextView fhDrugsT;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private Home4Binding(@NonNull LinearLayout rootView, @NonNull TextView fhDrugsNDAdd,
      @NonNull ImageView fhDrugsNDI, @NonNull LinearLayout fhDrugsNDL,
      @NonNull RecyclerView fhDrugsRV, @NonNull MaterialTextView fhDrugsT) {
    this.rootView = rootView;
    this.fhDrugsNDAdd = fhDrugsNDAdd;
    this.fhDrugsNDI = fhDrugsNDI;
    this.fhDrugsNDL = fhDrugsNDL;
    this.fhDrugsRV = fhDrugsRV;
    this.fhDrugsT = fhDrugsT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping the attach flag false makes the inflater return the layout root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.fhDrugsNDAdd;
      TextView fhDrugsNDAdd = ViewBindings.findChildViewById(rootView, id);
      if (fhDrugsNDAdd == null) {
        break missingId;
      }

      id = R.id.fhDrugsNDI;
      ImageView fhDrugsNDI = ViewBindings.findChildViewById(rootView, id);
      if (fhDrugsNDI == null) {
        break missingId;
      }

      id = R.id.fhDrugsNDL;
      LinearLayout fhDrugsNDL = ViewBindings.findChildViewById(rootView, id);
      if (fhDrugsNDL == null) {
        break missingId;
      }

      id = R.id.fhDrugsRV;
      // The found view is typed by this declaration, so a view that is not a RecyclerView under
      // this id throws ClassCastException instead of breaking out.
      RecyclerView fhDrugsRV = ViewBindings.findChildViewById(rootView, id);
      if (fhDrugsRV == null) {
        break missingId;
      }

      id = R.id.fhDrugsT;
      MaterialTextView fhDrugsT = ViewBindings.findChildViewById(rootView, id);
      if (fhDrugsT == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new Home4Binding((LinearLayout) rootView, fhDrugsNDAdd, fhDrugsNDI, fhDrugsNDL,
          fhDrugsRV, fhDrugsT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
