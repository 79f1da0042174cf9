/*
 * Gives typed access to the views of the dialog_anls layout. inflate creates the view tree and
 * passes it to bind, which looks up eleven required child views by ID and stores them in final
 * fields along with the ScrollView root. bind can also be called directly on a tree inflated
 * elsewhere. Lookups run in a fixed order and stop at the first absent view, so the
 * NullPointerException names only that view's resource, and a binding object is never built with a
 * view missing.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

public final class DialogAnlsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView daaClose;

  @NonNull
  public final TextInputEditText daaComments;

  @NonNull
  public final TextInputLayout daaCommentsL;

  @NonNull
  public final TextInputEditText daaDate;

  @NonNull
  public final TextInputLayout daaDateL;

  @NonNull
  public final TextView daaDelete;

  @NonNull
  public final LinearLayout daaLL;

  @NonNull
  public final TextView daaSave;

  @NonNull
  public final ImageView daaShare;

  @NonNull
  public final TextView daaTitle;

  @NonNull
  public final TextView textView32;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, so the
   * NonNull fields hold real views.
   */
  private DialogAnlsBinding(@NonNull ScrollView rootView, @NonNull ImageView daaClose,
      @NonNull TextInputEditText daaComments, @NonNull TextInputLayout daaCommentsL,
      @NonNull TextInputEditText daaDate, @NonNull TextInputLayout daaDateL,
      @NonNull TextView daaDelete, @NonNull LinearLayout daaLL, @NonNull TextView daaSave,
      @NonNull ImageView daaShare, @NonNull TextView daaTitle, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.daaClose = daaClose;
    this.daaComments = daaComments;
    this.daaCommentsL = daaCommentsL;
    this.daaDate = daaDate;
    this.daaDateL = daaDateL;
    this.daaDelete = daaDelete;
    this.daaLL = daaLL;
    this.daaSave = daaSave;
    this.daaShare = daaShare;
    this.daaTitle = daaTitle;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout parameters are generated for the root view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent is used only to build layout
    // parameters and the layout's own root comes back for bind; addView does the attaching
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_anls, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnlsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.daaClose;
      // findChildViewById returns null when no descendant has this ID, and the first such null
      // ends the block.
      ImageView daaClose = ViewBindings.findChildViewById(rootView, id);
      if (daaClose == null) {
        break missingId;
      }

      id = R.id.daaComments;
      TextInputEditText daaComments = ViewBindings.findChildViewById(rootView, id);
      if (daaComments == null) {
        break missingId;
      }

      id = R.id.daaCommentsL;
      TextInputLayout daaCommentsL = ViewBindings.findChildViewById(rootView, id);
      if (daaCommentsL == null) {
        break missingId;
      }

      id = R.id.daaDate;
      TextInputEditText daaDate = ViewBindings.findChildViewById(rootView, id);
      if (daaDate == null) {
        break missingId;
      }

      id = R.id.daaDateL;
      TextInputLayout daaDateL = ViewBindings.findChildViewById(rootView, id);
      if (daaDateL == null) {
        break missingId;
      }

      id = R.id.daaDelete;
      TextView daaDelete = ViewBindings.findChildViewById(rootView, id);
      if (daaDelete == null) {
        break missingId;
      }

      id = R.id.daaLL;
      LinearLayout daaLL = ViewBindings.findChildViewById(rootView, id);
      if (daaLL == null) {
        break missingId;
      }

      id = R.id.daaSave;
      TextView daaSave = ViewBindings.findChildViewById(rootView, id);
      if (daaSave == null) {
        break missingId;
      }

      id = R.id.daaShare;
      ImageView daaShare = ViewBindings.findChildViewById(rootView, id);
      if (daaShare == null) {
        break missingId;
      }

      id = R.id.daaTitle;
      TextView daaTitle = ViewBindings.findChildViewById(rootView, id);
      if (daaTitle == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root that is not a ScrollView
      // throws ClassCastException here.
      return new DialogAnlsBinding((ScrollView) rootView, daaClose, daaComments, daaCommentsL,
          daaDate, daaDateL, daaDelete, daaLL, daaSave, daaShare, daaTitle, textView32);
    }
    // Only a break reaches this line, and id still holds the ID of the failed lookup; e.g. if
    // daaDate is absent, id is R.id.daaDate and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
