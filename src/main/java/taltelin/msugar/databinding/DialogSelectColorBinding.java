/*
 * Binds the dialog_select_color layout, with a CardView root, to two TextViews and the ColorPicker
 * and SVBar widgets from the holocolorpicker library. bind fetches the four children in sequence
 * and throws on the first absent one. It only looks the widgets up and does not connect the SVBar
 * to the ColorPicker, so any coupling between them is left to the code holding this binding.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import taltelin.msugar.R;

public final class DialogSelectColorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ddaTitle;

  /**
   * Resolved from the resource id dpc_ok, not dpcOk; renaming that id in the layout changes the
   * lookup in bind.
   */
  @NonNull
  public final TextView dpcOk;

  @NonNull
  public final ColorPicker picker;

  @NonNull
  public final SVBar svbar;

  private DialogSelectColorBinding(@NonNull CardView rootView, @NonNull TextView ddaTitle,
      @NonNull TextView dpcOk, @NonNull ColorPicker picker, @NonNull SVBar svbar) {
    this.rootView = rootView;
    this.ddaTitle = ddaTitle;
    this.dpcOk = dpcOk;
    this.picker = picker;
    this.svbar = svbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching, if requested, happens on the next lines, so
    // the returned root stays the CardView.
    View root = inflater.inflate(R.layout.dialog_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ddaTitle;
      TextView ddaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ddaTitle == null) {
        break missingId;
      }

      id = R.id.dpc_ok;
      TextView dpcOk = ViewBindings.findChildViewById(rootView, id);
      if (dpcOk == null) {
        break missingId;
      }

      id = R.id.picker;
      ColorPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.svbar;
      SVBar svbar = ViewBindings.findChildViewById(rootView, id);
      if (svbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new DialogSelectColorBinding((CardView) rootView, ddaTitle, dpcOk, picker, svbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
