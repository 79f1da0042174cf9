/*
 * Gives typed access to the notifications list layout: inflate loads fragment_notifications_list
 * without attaching, optionally adds it to the parent, then calls bind. Bind looks up a
 * RecyclerView, a LinearLayout, an ImageView and two TextViews under the root and builds an
 * instance only if all five are found; otherwise it throws, naming the first missing ID.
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

import taltelin.msugar.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fnlList;

  @NonNull
  public final LinearLayout fnlND;

  @NonNull
  public final ImageView fnlNDIcon;

  @NonNull
  public final TextView fnlNDText;

  @NonNull
  public final TextView fnlNDTitle;

  private FragmentNotificationsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fnlList, @NonNull LinearLayout fnlND, @NonNull ImageView fnlNDIcon,
      @NonNull TextView fnlNDText, @NonNull TextView fnlNDTitle) {
    // The root is kept privately and exposed only through getRoot(), typed as LinearLayout.
    this.rootView = rootView;
    this.fnlList = fnlList;
    this.fnlND = fnlND;
    this.fnlNDIcon = fnlNDIcon;
    this.fnlNDText = fnlNDText;
    this.fnlNDTitle = fnlNDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the layout root, so
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.fnlList;
      // The result is assigned to RecyclerView without a type check, so a different view type
      // under this ID throws ClassCastException here.
      RecyclerView fnlList = ViewBindings.findChildViewById(rootView, id);
      if (fnlList == null) {
        break missingId;
      }

      id = R.id.fnlND;
      LinearLayout fnlND = ViewBindings.findChildViewById(rootView, id);
      if (fnlND == null) {
        break missingId;
      }

      id = R.id.fnlNDIcon;
      ImageView fnlNDIcon = ViewBindings.findChildViewById(rootView, id);
      if (fnlNDIcon == null) {
        break missingId;
      }

      id = R.id.fnlNDText;
      TextView fnlNDText = ViewBindings.findChildViewById(rootView, id);
      if (fnlNDText == null) {
        break missingId;
      }

      id = R.id.fnlNDTitle;
      TextView fnlNDTitle = ViewBindings.findChildViewById(rootView, id);
      if (fnlNDTitle == null) {
        break missingId;
      }

      return new FragmentNotificationsListBinding((LinearLayout) rootView, fnlList, fnlND,
          fnlNDIcon, fnlNDText, fnlNDTitle);
    }
    // For example, if only fnlNDTitle is missing, the four earlier lookups succeed, id is
    // R.id.fnlNDTitle, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
