/*
 * Wraps the home3 layout, whose LinearLayout root must contain six views with fixed ids, among
 * them a RecyclerView and a nested LinearLayout. inflate creates the layout and passes its root to
 * bind. bind looks the views up one by one and builds the binding only when every lookup succeeds.
 * The first missing id ends the search and is reported in a NullPointerException, so a returned
 * binding never holds a null field.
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

public final class Home3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fhEntriesNDAdd;

  @NonNull
  public final ImageView fhEntriesNDI;

  @NonNull
  public final LinearLayout fhEntriesNDL;

  @NonNull
  public final TextView fhEntriesNDT;

  @NonNull
  public final RecyclerView fhEntriesRV;

  @NonNull
  public final MaterialTextView fhEntriesT;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private Home3Binding(@NonNull LinearLayout rootView, @NonNull TextView fhEntriesNDAdd,
      @NonNull ImageView fhEntriesNDI, @NonNull LinearLayout fhEntriesNDL,
      @NonNull TextView fhEntriesNDT, @NonNull RecyclerView fhEntriesRV,
      @NonNull MaterialTextView fhEntriesT) {
    this.rootView = rootView;
    this.fhEntriesNDAdd = fhEntriesNDAdd;
    this.fhEntriesNDI = fhEntriesNDI;
    this.fhEntriesNDL = fhEntriesNDL;
    this.fhEntriesNDT = fhEntriesNDT;
    this.fhEntriesRV = fhEntriesRV;
    this.fhEntriesT = fhEntriesT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater produces no layout parameters for the root and leaves it
   * detached.
   */
  @NonNull
  public static Home3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is kept false so this call returns the layout root for bind; attaching to
    // the parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Home3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // fhEntriesNDAdd is checked first, so when several ids are missing the message names it
      // before any later one. With only fhEntriesRV missing, the first four lookups pass and the
      // fifth breaks with id set to fhEntriesRV's id.
      id = R.id.fhEntriesNDAdd;
      TextView fhEntriesNDAdd = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesNDAdd == null) {
        break missingId;
      }

      id = R.id.fhEntriesNDI;
      ImageView fhEntriesNDI = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesNDI == null) {
        break missingId;
      }

      id = R.id.fhEntriesNDL;
      LinearLayout fhEntriesNDL = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesNDL == null) {
        break missingId;
      }

      id = R.id.fhEntriesNDT;
      TextView fhEntriesNDT = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesNDT == null) {
        break missingId;
      }

      id = R.id.fhEntriesRV;
      RecyclerView fhEntriesRV = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesRV == null) {
        break missingId;
      }

      id = R.id.fhEntriesT;
      MaterialTextView fhEntriesT = ViewBindings.findChildViewById(rootView, id);
      if (fhEntriesT == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the root type of home3, or this cast throws
      // ClassCastException.
      return new Home3Binding((LinearLayout) rootView, fhEntriesNDAdd, fhEntriesNDI, fhEntriesNDL,
          fhEntriesNDT, fhEntriesRV, fhEntriesT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
