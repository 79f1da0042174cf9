/*
 * View binding for the activity_backup_data layout, rooted in a CoordinatorLayout that is exposed
 * both as the root and as abdParent. It holds fifteen public views, including a switch, a button,
 * an editable number field, two icons, several text views, a RecyclerView and a toolbar. bind
 * finds fourteen of them by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. The fifteenth, abdParent, is the root itself. inflate inflates unattached,
 * optionally adds the view to the parent, then binds.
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

public final class ActivityBackupDataBinding implements ViewBinding {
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
   * The same object as rootView, because in the layout the root view itself carries this ID.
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
   * Private constructor reached only from bind, after every required child has been found.
   */
  private ActivityBackupDataBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding is built the same way whether or not a parent is
    // given. If attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_backup_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupDataBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. After a break it still holds the failed ID, which the
    // code after the block turns into the error message.
    missingId: {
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

      // The root needs no lookup and cannot be missing, so this step never breaks out of the
      // block.
      CoordinatorLayout abdParent = (CoordinatorLayout) rootView;

      id = R.id.abdRV;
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

      // The toolbar is the last lookup. Reaching the constructor means all fourteen searched views
      // were present.
      id = R.id.abdToolbar;
      MaterialToolbar abdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abdToolbar == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once above as abdParent, so a
      // non-CoordinatorLayout root fails at the earlier cast.
      return new ActivityBackupDataBinding((CoordinatorLayout) rootView, abdAuto, abdBackup,
          abdIcon1, abdIcon2, abdL1, abdND, abdNumber, abdOpen, abdParent, abdRV, abdText1, abdText2,
          abdText3, abdText4, abdToolbar);
    }
    // getResourceName converts the integer ID into its package:id/name form, so the exception
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
