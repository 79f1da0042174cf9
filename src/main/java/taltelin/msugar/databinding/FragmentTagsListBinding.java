/*
 * Gives typed access to the tags list layout. Inflate loads fragment_tags_list, attaches it
 * separately when asked, and hands the root to bind; bind fetches a ListView, a LinearLayout, an
 * ImageView and two TextViews in order and builds the binding only when all are present, otherwise
 * throwing with the missing ID's name.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class FragmentTagsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView ftlList;

  @NonNull
  public final LinearLayout ftlND;

  @NonNull
  public final ImageView ftlNDIcon;

  @NonNull
  public final TextView ftlNDText;

  @NonNull
  public final TextView ftlNDTitle;

  private FragmentTagsListBinding(@NonNull LinearLayout rootView, @NonNull ListView ftlList,
      @NonNull LinearLayout ftlND, @NonNull ImageView ftlNDIcon, @NonNull TextView ftlNDText,
      @NonNull TextView ftlNDTitle) {
    // All fields are final and set once here; bind is the only caller, after every lookup has
    // succeeded.
    this.rootView = rootView;
    this.ftlList = ftlList;
    this.ftlND = ftlND;
    this.ftlNDIcon = ftlNDIcon;
    this.ftlNDText = ftlNDText;
    this.ftlNDTitle = ftlNDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout root, not parent, before it
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_tags_list, parent, false);
    // When true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the failure path; success returns from inside it, so the code
    // after it only runs for a missing view.
    missingId: {
      id = R.id.ftlList;
      // Lookup searches beneath rootView; a view of another type under ftlList's ID throws
      // ClassCastException on this assignment.
      ListView ftlList = ViewBindings.findChildViewById(rootView, id);
      if (ftlList == null) {
        break missingId;
      }

      id = R.id.ftlND;
      LinearLayout ftlND = ViewBindings.findChildViewById(rootView, id);
      if (ftlND == null) {
        break missingId;
      }

      id = R.id.ftlNDIcon;
      ImageView ftlNDIcon = ViewBindings.findChildViewById(rootView, id);
      if (ftlNDIcon == null) {
        break missingId;
      }

      id = R.id.ftlNDText;
      TextView ftlNDText = ViewBindings.findChildViewById(rootView, id);
      if (ftlNDText == null) {
        break missingId;
      }

      id = R.id.ftlNDTitle;
      TextView ftlNDTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftlNDTitle == null) {
        break missingId;
      }

      return new FragmentTagsListBinding((LinearLayout) rootView, ftlList, ftlND, ftlNDIcon,
          ftlNDText, ftlNDTitle);
    }
    // Say ftlList and ftlND exist but ftlNDIcon does not: id is R.id.ftlNDIcon and the thrown
    // NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
