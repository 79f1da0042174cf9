/*
 * Binds dialog_pro_obtained: a ConstraintLayout root with one image view, one Button and two text
 * views. inflate creates the tree and then defers to bind. bind checks the four ids in field order
 * and either returns a fully populated binding or throws naming the absent id.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogProObtainedBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must use that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dpoI;

  @NonNull
  public final Button dpoSave;

  @NonNull
  public final TextView dpoT1;

  @NonNull
  public final TextView dpoT2;

  private DialogProObtainedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dpoI,
      @NonNull Button dpoSave, @NonNull TextView dpoT1, @NonNull TextView dpoT2) {
    this.rootView = rootView;
    this.dpoI = dpoI;
    this.dpoSave = dpoSave;
    this.dpoT1 = dpoT1;
    this.dpoT2 = dpoT2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProObtainedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProObtainedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than the parent.
    // The addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_pro_obtained, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProObtainedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one throw statement, placed after the block, serve all four failed
    // lookups.
    missingId: {
      id = R.id.dpoI;
      ImageView dpoI = ViewBindings.findChildViewById(rootView, id);
      if (dpoI == null) {
        break missingId;
      }

      id = R.id.dpoSave;
      Button dpoSave = ViewBindings.findChildViewById(rootView, id);
      if (dpoSave == null) {
        break missingId;
      }

      id = R.id.dpoT1;
      TextView dpoT1 = ViewBindings.findChildViewById(rootView, id);
      if (dpoT1 == null) {
        break missingId;
      }

      id = R.id.dpoT2;
      TextView dpoT2 = ViewBindings.findChildViewById(rootView, id);
      if (dpoT2 == null) {
        break missingId;
      }

      // This return is reached only when dpoI, dpoSave, dpoT1 and dpoT2 were all found.
      return new DialogProObtainedBinding((ConstraintLayout) rootView, dpoI, dpoSave, dpoT1, dpoT2);
    }
    // Example: if dpoSave is absent, id equals R.id.dpoSave here, because dpoT1 and dpoT2 were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
