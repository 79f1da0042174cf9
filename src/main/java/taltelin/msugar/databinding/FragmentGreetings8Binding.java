package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 8 (R.layout.fragment_greetings8) under a ScrollView root.
 */
public final class FragmentGreetings8Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * bind constructs this only after every lookup is non-null, so each public field can be used
   * without null checks.
   */
  @NonNull
  public final TextView ob8Desc2;

  @NonNull
  public final ImageView ob8Info1;

  @NonNull
  public final ImageView ob8Info2;

  @NonNull
  public final TextView ob8Section2;

  @NonNull
  public final SwitchCompat ob8Section2Switch;

  @NonNull
  public final TextView ob8Seek1Data;

  @NonNull
  public final TextView ob8Seek2Data;

  @NonNull
  public final TextView ob8Title;

  @NonNull
  public final TextView ob8Title2;

  @NonNull
  public final RangeSlider obs8Seek1;

  @NonNull
  public final RangeSlider obs8Seek2;

  private FragmentGreetings8Binding(@NonNull ScrollView rootView, @NonNull TextView ob8Desc2,
      @NonNull ImageView ob8Info1, @NonNull ImageView ob8Info2, @NonNull TextView ob8Section2,
      @NonNull SwitchCompat ob8Section2Switch, @NonNull TextView ob8Seek1Data,
      @NonNull TextView ob8Seek2Data, @NonNull TextView ob8Title, @NonNull TextView ob8Title2,
      @NonNull RangeSlider obs8Seek1, @NonNull RangeSlider obs8Seek2) {
    this.rootView = rootView;
    this.ob8Desc2 = ob8Desc2;
    this.ob8Info1 = ob8Info1;
    this.ob8Info2 = ob8Info2;
    this.ob8Section2 = ob8Section2;
    this.ob8Section2Switch = ob8Section2Switch;
    this.ob8Seek1Data = ob8Seek1Data;
    this.ob8Seek2Data = ob8Seek2Data;
    this.ob8Title = ob8Title;
    this.ob8Title2 = ob8Title2;
    this.obs8Seek1 = obs8Seek1;
    this.obs8Seek2 = obs8Seek2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings8Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching keeps the result the layout root for bind while still
    // building layout params.
    View root = inflater.inflate(R.layout.fragment_greetings8, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ob8Desc2;
      TextView ob8Desc2 = ViewBindings.findChildViewById(rootView, id);
      if (ob8Desc2 == null) {
        break missingId;
      }

      id = R.id.ob8Info1;
      ImageView ob8Info1 = ViewBindings.findChildViewById(rootView, id);
      if (ob8Info1 == null) {
        break missingId;
      }

      id = R.id.ob8Info2;
      ImageView ob8Info2 = ViewBindings.findChildViewById(rootView, id);
      if (ob8Info2 == null) {
        break missingId;
      }

      id = R.id.ob8Section2;
      TextView ob8Section2 = ViewBindings.findChildViewById(rootView, id);
      if (ob8Section2 == null) {
        break missingId;
      }

      id = R.id.ob8Section2Switch;
      // The view under this id must be a SwitchCompat or a subclass; any other class throws
      // ClassCastException on assignment.
      SwitchCompat ob8Section2Switch = ViewBindings.findChildViewById(rootView, id);
      if (ob8Section2Switch == null) {
        break missingId;
      }

      id = R.id.ob8Seek1Data;
      TextView ob8Seek1Data = ViewBindings.findChildViewById(rootView, id);
      if (ob8Seek1Data == null) {
        break missingId;
      }

      id = R.id.ob8Seek2Data;
      TextView ob8Seek2Data = ViewBindings.findChildViewById(rootView, id);
      if (ob8Seek2Data == null) {
        break missingId;
      }

      id = R.id.ob8Title;
      TextView ob8Title = ViewBindings.findChildViewById(rootView, id);
      if (ob8Title == null) {
        break missingId;
      }

      id = R.id.ob8Title2;
      TextView ob8Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob8Title2 == null) {
        break missingId;
      }

      id = R.id.obs8Seek1;
      // Same for both RangeSlider ids: a mismatched class throws ClassCastException here, not the
      // missing-view NullPointerException below.
      RangeSlider obs8Seek1 = ViewBindings.findChildViewById(rootView, id);
      if (obs8Seek1 == null) {
        break missingId;
      }

      id = R.id.obs8Seek2;
      RangeSlider obs8Seek2 = ViewBindings.findChildViewById(rootView, id);
      if (obs8Seek2 == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after all eleven children are found.
      return new FragmentGreetings8Binding((ScrollView) rootView, ob8Desc2, ob8Info1, ob8Info2,
          ob8Section2, ob8Section2Switch, ob8Seek1Data, ob8Seek2Data, ob8Title, ob8Title2,
          obs8Seek1, obs8Seek2);
    }
    // id holds the lookup that returned null, so the name reported is the first missing view in
    // field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
