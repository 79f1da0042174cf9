/*
 * Binds the views of the activity_backup layout, fourteen looked up by id plus the root itself, to
 * public final fields. inflate turns the layout into a view tree and passes its root to bind. bind
 * checks each id in the order of the fields and either builds the binding or throws with the
 * resource name of the first id it could not find. Once built, the binding never changes.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchCompat abdAuto;

  @NonNull
  public final Button abdBackup;

  @NonNull
  public final ImageView abdIcon1;

  @NonNull
  public final ImageView abdIcon2;

  @NonNull
  public final LinearLayout abdL1;

  @NonNull
  public final TextView abdND;

  @NonNull
  public final EditText abdNumber;

  @NonNull
  public final TextView abdOpen;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout abdParent;

  @NonNull
  public final RecyclerView abdRV;

  @NonNull
  public final TextView abdText1;

  @NonNull
  public final TextView abdText2;

  @NonNull
  public final TextView abdText3;

  @NonNull
  public final TextView abdText4;

  @NonNull
  public final MaterialToolbar abdToolbar;

  /**
   * Private, so bind is the only way in; it passes the root twice, as rootView and as abdParent.
   */
  private ActivityBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat abdAuto, @NonNull Button abdBackup, @NonNull ImageView abdIcon1,
      @NonNull ImageView abdIcon2, @NonNull LinearLayout abdL1, @NonNull TextView abdND,
      @NonNull EditText abdNumber, @NonNull TextView abdOpen, @NonNull CoordinatorLayout abdParent,
      @NonNull RecyclerView abdRV, @NonNull TextView abdText1, @NonNull TextView abdText2,
      @NonNull TextView abdText3, @NonNull TextView abdText4, @NonNull MaterialToolbar abdToolbar) {
    this.rootView = rootView;
    this.abdAuto = abdAuto;
    this.abdBackup = abdBackup;
    this.abdIcon1 = abdIcon1;
    this.abdIcon2 = abdIcon2;
    this.abdL1 = abdL1;
    this.abdND = abdND;
    this.abdNumber = abdNumber;
    this.abdOpen = abdOpen;
    this.abdParent = abdParent;
    this.abdRV = abdRV;
    this.abdText1 = abdText1;
    this.abdText2 = abdText2;
    this.abdText3 = abdText3;
    this.abdText4 = abdText4;
    this.abdToolbar = abdToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params from the XML are not applied at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return the parent instead of the
    // new root; attaching, if asked for, happens by hand below.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed.
      id = R.id.abdAuto;
      SwitchCompat abdAuto = ViewBindings.findChildViewById(rootView, id);
      if (abdAuto == null) {
        break missingId;
      }

      id = R.id.abdBackup;
      Button abdBackup = ViewBindings.findChildViewById(rootView, id);
      if (abdBackup == null) {
        break missingId;
      }

      id = R.id.abdIcon1;
      ImageView abdIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (abdIcon1 == null) {
        break missingId;
      }

      id = R.id.abdIcon2;
      ImageView abdIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (abdIcon2 == null) {
        break missingId;
      }

      id = R.id.abdL1;
      LinearLayout abdL1 = ViewBindings.findChildViewById(rootView, id);
      if (abdL1 == null) {
        break missingId;
      }

      id = R.id.abdND;
      TextView abdND = ViewBindings.findChildViewById(rootView, id);
      if (abdND == null) {
        break missingId;
      }

      id = R.id.abdNumber;
      EditText abdNumber = ViewBindings.findChildViewById(rootView, id);
      if (abdNumber == null) {
        break missingId;
      }

      id = R.id.abdOpen;
      TextView abdOpen = ViewBindings.findChildViewById(rootView, id);
      if (abdOpen == null) {
        break missingId;
      }

      // The root itself is the CoordinatorLayout, so no lookup or null check is needed; the cast
      // throws ClassCastException for any other root type, and it runs before abdRV and the later
      // ids are checked.
      CoordinatorLayout abdParent = (CoordinatorLayout) rootView;

      id = R.id.abdRV;
      // findChildViewById searches below the root and the match is cast to the declared type here,
      // so a view of another class under this id fails with ClassCastException rather than a null.
      RecyclerView abdRV = ViewBindings.findChildViewById(rootView, id);
      if (abdRV == null) {
        break missingId;
      }

      id = R.id.abdText1;
      TextView abdText1 = ViewBindings.findChildViewById(rootView, id);
      if (abdText1 == null) {
        break missingId;
      }

      id = R.id.abdText2;
      TextView abdText2 = ViewBindings.findChildViewById(rootView, id);
      if (abdText2 == null) {
        break missingId;
      }

      id = R.id.abdText3;
      TextView abdText3 = ViewBindings.findChildViewById(rootView, id);
      if (abdText3 == null) {
        break missingId;
      }

      id = R.id.abdText4;
      TextView abdText4 = ViewBindings.findChildViewById(rootView, id);
      if (abdText4 == null) {
        break missingId;
      }

      id = R.id.abdToolbar;
      MaterialToolbar abdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abdToolbar == null) {
        break missingId;
      }

      // The root is cast again here; by this point the identical cast above has already succeeded.
      return new ActivityBackupBinding((CoordinatorLayout) rootView, abdAuto, abdBackup, abdIcon1,
          abdIcon2, abdL1, abdND, abdNumber, abdOpen, abdParent, abdRV, abdText1, abdText2,
          abdText3, abdText4, abdToolbar);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
