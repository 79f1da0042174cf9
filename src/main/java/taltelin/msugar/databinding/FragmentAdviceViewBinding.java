package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Typed holder for the views of fragment_advice_view; every field is checked as non-null in bind.
 */
public final class FragmentAdviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avNew;

  @NonNull
  public final TextView avNumber;

  @NonNull
  public final TextView avText;

  @NonNull
  public final TextView avTitle;

  private FragmentAdviceViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avNew,
      @NonNull TextView avNumber, @NonNull TextView avText, @NonNull TextView avTitle) {
    this.rootView = rootView;
    this.avNew = avNew;
    this.avNumber = avNumber;
    this.avText = avText;
    this.avTitle = avTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the ConstraintLayout as the bound root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_advice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdviceViewBinding bind(@NonNull View rootView) {
    int id;
    // All four views are required. The first missing one, in the order avNew, avNumber, avText,
    // avTitle, is the one reported.
    missingId: {
      id = R.id.avNew;
      // Only the views below rootView are searched.
      ImageView avNew = ViewBindings.findChildViewById(rootView, id);
      if (avNew == null) {
        break missingId;
      }

      id = R.id.avNumber;
      TextView avNumber = ViewBindings.findChildViewById(rootView, id);
      if (avNumber == null) {
        break missingId;
      }

      id = R.id.avText;
      TextView avText = ViewBindings.findChildViewById(rootView, id);
      if (avText == null) {
        break missingId;
      }

      id = R.id.avTitle;
      TextView avTitle = ViewBindings.findChildViewById(rootView, id);
      if (avTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentAdviceViewBinding((ConstraintLayout) rootView, avNew, avNumber, avText,
          avTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
