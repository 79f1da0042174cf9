/*
 * Binds the fragment_main_list layout, rooted in a LinearLayout, to seven required views: the
 * RecyclerView dslList, four TextViews, a nested LinearLayout and an ImageView. The inflate
 * overloads produce the tree and pass it to bind. bind looks each id up under the root in
 * declaration order. It either returns a binding holding all seven or throws an exception naming
 * the first id it could not find.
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

public final class FragmentMainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dslList;

  @NonNull
  public final TextView filterndButton;

  @NonNull
  public final LinearLayout fslFiltersOn;

  @NonNull
  public final TextView fslFiltersOnText;

  @NonNull
  public final TextView fslFiltersOnTitle;

  @NonNull
  public final TextView fslFiltersTiny;

  @NonNull
  public final ImageView fslNDIcon;

  /**
   * Only bind calls this, after every lookup has succeeded. Four of the arguments are TextViews,
   * so their order must match the call in bind exactly: a swap would still compile and bind the
   * wrong text view.
   */
  private FragmentMainListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dslList,
      @NonNull TextView filterndButton, @NonNull LinearLayout fslFiltersOn,
      @NonNull TextView fslFiltersOnText, @NonNull TextView fslFiltersOnTitle,
      @NonNull TextView fslFiltersTiny, @NonNull ImageView fslNDIcon) {
    this.rootView = rootView;
    this.dslList = dslList;
    this.filterndButton = filterndButton;
    this.fslFiltersOn = fslFiltersOn;
    this.fslFiltersOnText = fslFiltersOnText;
    this.fslFiltersOnTitle = fslFiltersOnTitle;
    this.fslFiltersTiny = fslFiltersTiny;
    this.fslNDIcon = fslNDIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is called on it. The
   * inflater itself never attaches, so the root is added to parent at most once.
   */
  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      // Lookups follow this fixed order and the first null stops them. If dslList and fslNDIcon
      // were both missing, the message would name dslList alone.
      id = R.id.dslList;
      RecyclerView dslList = ViewBindings.findChildViewById(rootView, id);
      if (dslList == null) {
        break missingId;
      }

      id = R.id.filterndButton;
      TextView filterndButton = ViewBindings.findChildViewById(rootView, id);
      if (filterndButton == null) {
        break missingId;
      }

      id = R.id.fslFiltersOn;
      LinearLayout fslFiltersOn = ViewBindings.findChildViewById(rootView, id);
      if (fslFiltersOn == null) {
        break missingId;
      }

      id = R.id.fslFiltersOnText;
      TextView fslFiltersOnText = ViewBindings.findChildViewById(rootView, id);
      if (fslFiltersOnText == null) {
        break missingId;
      }

      id = R.id.fslFiltersOnTitle;
      TextView fslFiltersOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (fslFiltersOnTitle == null) {
        break missingId;
      }

      id = R.id.fslFiltersTiny;
      TextView fslFiltersTiny = ViewBindings.findChildViewById(rootView, id);
      if (fslFiltersTiny == null) {
        break missingId;
      }

      id = R.id.fslNDIcon;
      ImageView fslNDIcon = ViewBindings.findChildViewById(rootView, id);
      if (fslNDIcon == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is some other view type, even
      // when all seven children were found.
      return new FragmentMainListBinding((LinearLayout) rootView, dslList, filterndButton,
          fslFiltersOn, fslFiltersOnText, fslFiltersOnTitle, fslFiltersTiny, fslNDIcon);
    }
    // id holds the id whose lookup just failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
