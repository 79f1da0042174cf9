/*
 * Binds the views of the activity_google_fit_connector layout to typed fields so callers can use
 * them without their own lookups. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up each required child by id, in a fixed order, and builds the binding only if
 * every one is found; otherwise it throws, naming the first id that was missing. getRoot returns
 * the root view that the binding was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityGoogleFitConnectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agfConnect;

  @NonNull
  public final LinearLayout agfConnectedL;

  @NonNull
  public final TextView agfDisconnect;

  @NonNull
  public final MaterialToolbar agfToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView43;

  private ActivityGoogleFitConnectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agfConnect, @NonNull LinearLayout agfConnectedL,
      @NonNull TextView agfDisconnect, @NonNull MaterialToolbar agfToolbar,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView10,
      @NonNull TextView textView33, @NonNull TextView textView43) {
    this.rootView = rootView;
    this.agfConnect = agfConnect;
    this.agfConnectedL = agfConnectedL;
    this.agfDisconnect = agfDisconnect;
    this.agfToolbar = agfToolbar;
    this.appBarLayout = appBarLayout;
    this.imageView10 = imageView10;
    this.textView33 = textView33;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleFitConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleFitConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view explicitly below; if attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_google_fit_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleFitConnectorBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup currently being tried, so after a break it still names the view
    // that failed.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the return and
    // reaching the throw below.
    missingId: {
      id = R.id.agfConnect;
      TextView agfConnect = ViewBindings.findChildViewById(rootView, id);
      if (agfConnect == null) {
        break missingId;
      }

      id = R.id.agfConnectedL;
      LinearLayout agfConnectedL = ViewBindings.findChildViewById(rootView, id);
      if (agfConnectedL == null) {
        break missingId;
      }

      id = R.id.agfDisconnect;
      TextView agfDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (agfDisconnect == null) {
        break missingId;
      }

      id = R.id.agfToolbar;
      MaterialToolbar agfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agfToolbar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityGoogleFitConnectorBinding((ConstraintLayout) rootView, agfConnect,
          agfConnectedL, agfDisconnect, agfToolbar, appBarLayout, imageView10, textView33,
          textView43);
    }
    // For example, if textView33 is absent, id still holds R.id.textView33 and the message carries
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
