/*
 * Binds the import_text_answer layout to a button and a text view held under a ConstraintLayout
 * root. inflate builds R.layout.import_text_answer, attaches it to the parent only when asked, and
 * delegates to bind, which looks up itaAction and then itaText. Both must be present for an
 * instance to be created; the first one missing stops the lookup and raises a NullPointerException
 * carrying its resource name.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ImportTextAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button itaAction;

  @NonNull
  public final TextView itaText;

  private ImportTextAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull Button itaAction,
      @NonNull TextView itaText) {
    this.rootView = rootView;
    this.itaAction = itaAction;
    this.itaText = itaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportTextAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportTextAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root the parent's
    // layout params, while attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.import_text_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportTextAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.itaAction;
      Button itaAction = ViewBindings.findChildViewById(rootView, id);
      if (itaAction == null) {
        break missingId;
      }

      id = R.id.itaText;
      TextView itaText = ViewBindings.findChildViewById(rootView, id);
      if (itaText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ImportTextAnswerBinding((ConstraintLayout) rootView, itaAction, itaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
