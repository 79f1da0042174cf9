/*
 * Holds references to 32 views of the activity_money_s layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the view tree and hands it to bind. bind
 * searches for each child id in declaration order, leaves its labelled block at the first miss and
 * throws a NullPointerException naming that id; otherwise it passes every reference to the private
 * constructor. Each field is final and assigned once, and getRoot returns the root view bind was
 * given. Nothing here sets listeners, text or pager adapters; that is up to the code holding the
 * binding.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import taltelin.msugar.R;

public final class ActivityMoneySBinding implements ViewBinding {
  /**
   * Private and non-null; it is reachable only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView am3Back;

  /**
   * A ConstraintLayout Barrier is a helper that positions itself at the edge of the views it
   * references. It has an id of its own, so bind treats a missing one like any missing child.
   */
  @NonNull
  public final Barrier am3BarrierTrial;

  @NonNull
  public final ImageView am3Bg;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references. Holding
   * it lets a caller change those views together instead of one by one.
   */
  @NonNull
  public final Group am3Group;

  @NonNull
  public final ImageView am3Info;

  @NonNull
  public final LinearLayout am3L1;

  @NonNull
  public final TextView am3L1P;

  @NonNull
  public final TextView am3L1PM;

  @NonNull
  public final TextView am3L1Title;

  /**
   * am3L2 and am3L3 are CardViews while am3L1 is a LinearLayout, so code that treats the three
   * alike can rely only on the ViewGroup API they share.
   */
  @NonNull
  public final CardView am3L2;

  @NonNull
  public final TextView am3L2P;

  @NonNull
  public final TextView am3L2PM;

  @NonNull
  public final TextView am3L2Title;

  @NonNull
  public final CardView am3L3;

  @NonNull
  public final TextView am3L3P;

  @NonNull
  public final TextView am3L3PM;

  @NonNull
  public final TextView am3L3Title;

  @NonNull
  public final LinearLayout am3LoadingL;

  @NonNull
  public final ImageView am3Logo;

  @NonNull
  public final TextView am3PayComment;

  @NonNull
  public final TextView am3Policy;

  @NonNull
  public final TextView am3Restore;

  @NonNull
  public final TextView am3Rules;

  @NonNull
  public final ImageView am3RulesIcon;

  @NonNull
  public final LinearLayout am3RulesL;

  @NonNull
  public final Button am3Subscribe;

  @NonNull
  public final TextView am3Terms;

  @NonNull
  public final TextView am3Title;

  @NonNull
  public final TextView am3Trial;

  /**
   * am3VP and am3VPTabs are bound as two separate fields. Nothing in this class connects the tab
   * strip to the pager, so that wiring falls to the code using the binding.
   */
  @NonNull
  public final ViewPager2 am3VP;

  @NonNull
  public final TabLayout am3VPTabs;

  @NonNull
  public final LinearLayout am3lHelper;

  private ActivityMoneySBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView am3Back,
      @NonNull Barrier am3BarrierTrial, @NonNull ImageView am3Bg, @NonNull Group am3Group,
      @NonNull ImageView am3Info, @NonNull LinearLayout am3L1, @NonNull TextView am3L1P,
      @NonNull TextView am3L1PM, @NonNull TextView am3L1Title, @NonNull CardView am3L2,
      @NonNull TextView am3L2P, @NonNull TextView am3L2PM, @NonNull TextView am3L2Title,
      @NonNull CardView am3L3, @NonNull TextView am3L3P, @NonNull TextView am3L3PM,
      @NonNull TextView am3L3Title, @NonNull LinearLayout am3LoadingL, @NonNull ImageView am3Logo,
      @NonNull TextView am3PayComment, @NonNull TextView am3Policy, @NonNull TextView am3Restore,
      @NonNull TextView am3Rules, @NonNull ImageView am3RulesIcon,
      @NonNull LinearLayout am3RulesL, @NonNull Button am3Subscribe, @NonNull TextView am3Terms,
      @NonNull TextView am3Title, @NonNull TextView am3Trial, @NonNull ViewPager2 am3VP,
      @NonNull TabLayout am3VPTabs, @NonNull LinearLayout am3lHelper) {
    this.rootView = rootView;
    this.am3Back = am3Back;
    this.am3BarrierTrial = am3BarrierTrial;
    this.am3Bg = am3Bg;
    this.am3Group = am3Group;
    this.am3Info = am3Info;
    this.am3L1 = am3L1;
    this.am3L1P = am3L1P;
    this.am3L1PM = am3L1PM;
    this.am3L1Title = am3L1Title;
    this.am3L2 = am3L2;
    this.am3L2P = am3L2P;
    this.am3L2PM = am3L2PM;
    this.am3L2Title = am3L2Title;
    this.am3L3 = am3L3;
    this.am3L3P = am3L3P;
    this.am3L3PM = am3L3PM;
    this.am3L3Title = am3L3Title;
    this.am3LoadingL = am3LoadingL;
    this.am3Logo = am3Logo;
    this.am3PayComment = am3PayComment;
    this.am3Policy = am3Policy;
    this.am3Restore = am3Restore;
    this.am3Rules = am3Rules;
    this.am3RulesIcon = am3RulesIcon;
    this.am3RulesL = am3RulesL;
    this.am3Subscribe = am3Subscribe;
    this.am3Terms = am3Terms;
    this.am3Title = am3Title;
    this.am3Trial = am3Trial;
    this.am3VP = am3VP;
    this.am3VPTabs = am3VPTabs;
    this.am3lHelper = am3lHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneySBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root comes back detached and it is up to the caller to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneySBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because attaching during inflation would make the
    // inflater return the parent instead of the layout root that bind needs. The parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_money_s, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneySBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The label marks the point where all failure paths meet; only the final return leaves the
    // block without a break.
    missingId: {
      id = R.id.am3Back;
      // findChildViewById returns whatever type the receiving variable asks for. A view with this
      // id but of another class therefore fails here with ClassCastException, not with the
      // missing-view message.
      ImageView am3Back = ViewBindings.findChildViewById(rootView, id);
      if (am3Back == null) {
        break missingId;
      }

      id = R.id.am3BarrierTrial;
      Barrier am3BarrierTrial = ViewBindings.findChildViewById(rootView, id);
      if (am3BarrierTrial == null) {
        break missingId;
      }

      id = R.id.am3Bg;
      ImageView am3Bg = ViewBindings.findChildViewById(rootView, id);
      if (am3Bg == null) {
        break missingId;
      }

      id = R.id.am3Group;
      Group am3Group = ViewBindings.findChildViewById(rootView, id);
      if (am3Group == null) {
        break missingId;
      }

      id = R.id.am3Info;
      ImageView am3Info = ViewBindings.findChildViewById(rootView, id);
      if (am3Info == null) {
        break missingId;
      }

      id = R.id.am3L1;
      LinearLayout am3L1 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1 == null) {
        break missingId;
      }

      id = R.id.am3L1P;
      TextView am3L1P = ViewBindings.findChildViewById(rootView, id);
      if (am3L1P == null) {
        break missingId;
      }

      id = R.id.am3L1PM;
      TextView am3L1PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L1PM == null) {
        break missingId;
      }

      id = R.id.am3L1Title;
      TextView am3L1Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L1Title == null) {
        break missingId;
      }

      id = R.id.am3L2;
      CardView am3L2 = ViewBindings.findChildViewById(rootView, id);
      if (am3L2 == null) {
        break missingId;
      }

      id = R.id.am3L2P;
      TextView am3L2P = ViewBindings.findChildViewById(rootView, id);
      if (am3L2P == null) {
        break missingId;
      }

      id = R.id.am3L2PM;
      TextView am3L2PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L2PM == null) {
        break missingId;
      }

      id = R.id.am3L2Title;
      TextView am3L2Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L2Title == null) {
        break missingId;
      }

      id = R.id.am3L3;
      CardView am3L3 = ViewBindings.findChildViewById(rootView, id);
      if (am3L3 == null) {
        break missingId;
      }

      id = R.id.am3L3P;
      TextView am3L3P = ViewBindings.findChildViewById(rootView, id);
      if (am3L3P == null) {
        break missingId;
      }

      id = R.id.am3L3PM;
      TextView am3L3PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L3PM == null) {
        break missingId;
      }

      id = R.id.am3L3Title;
      TextView am3L3Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L3Title == null) {
        break missingId;
      }

      id = R.id.am3LoadingL;
      LinearLayout am3LoadingL = ViewBindings.findChildViewById(rootView, id);
      if (am3LoadingL == null) {
        break missingId;
      }

      id = R.id.am3Logo;
      ImageView am3Logo = ViewBindings.findChildViewById(rootView, id);
      if (am3Logo == null) {
        break missingId;
      }

      id = R.id.am3PayComment;
      TextView am3PayComment = ViewBindings.findChildViewById(rootView, id);
      if (am3PayComment == null) {
        break missingId;
      }

      id = R.id.am3Policy;
      TextView am3Policy = ViewBindings.findChildViewById(rootView, id);
      if (am3Policy == null) {
        break missingId;
      }

      // Example: if the layout has no am3Restore, the 21 lookups before it succeed, id is set to
      // R.id.am3Restore and the null check breaks. The ten lookups after it never run.
      id = R.id.am3Restore;
      TextView am3Restore = ViewBindings.findChildViewById(rootView, id);
      if (am3Restore == null) {
        break missingId;
      }

      id = R.id.am3Rules;
      TextView am3Rules = ViewBindings.findChildViewById(rootView, id);
      if (am3Rules == null) {
        break missingId;
      }

      id = R.id.am3RulesIcon;
      ImageView am3RulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (am3RulesIcon == null) {
        break missingId;
      }

      id = R.id.am3RulesL;
      LinearLayout am3RulesL = ViewBindings.findChildViewById(rootView, id);
      if (am3RulesL == null) {
        break missingId;
      }

      id = R.id.am3Subscribe;
      Button am3Subscribe = ViewBindings.findChildViewById(rootView, id);
      if (am3Subscribe == null) {
        break missingId;
      }

      id = R.id.am3Terms;
      TextView am3Terms = ViewBindings.findChildViewById(rootView, id);
      if (am3Terms == null) {
        break missingId;
      }

      id = R.id.am3Title;
      TextView am3Title = ViewBindings.findChildViewById(rootView, id);
      if (am3Title == null) {
        break missingId;
      }

      id = R.id.am3Trial;
      TextView am3Trial = ViewBindings.findChildViewById(rootView, id);
      if (am3Trial == null) {
        break missingId;
      }

      id = R.id.am3VP;
      ViewPager2 am3VP = ViewBindings.findChildViewById(rootView, id);
      if (am3VP == null) {
        break missingId;
      }

      id = R.id.am3VPTabs;
      TabLayout am3VPTabs = ViewBindings.findChildViewById(rootView, id);
      if (am3VPTabs == null) {
        break missingId;
      }

      // This is the last lookup. Only ids checked in this block are ever bound, so a view added to
      // the set needs a lookup here, a field and a constructor argument together.
      id = R.id.am3lHelper;
      LinearLayout am3lHelper = ViewBindings.findChildViewById(rootView, id);
      if (am3lHelper == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; it runs only after all
      // 32 children were found.
      return new ActivityMoneySBinding((ConstraintLayout) rootView, am3Back, am3BarrierTrial,
          am3Bg, am3Group, am3Info, am3L1, am3L1P, am3L1PM, am3L1Title, am3L2, am3L2P, am3L2PM,
          am3L2Title, am3L3, am3L3P, am3L3PM, am3L3Title, am3LoadingL, am3Logo, am3PayComment,
          am3Policy, am3Restore, am3Rules, am3RulesIcon, am3RulesL, am3Subscribe, am3Terms,
          am3Title, am3Trial, am3VP, am3VPTabs, am3lHelper);
    }
    // Turns the int id into its full resource name, of the form package:id/entry, so the message
    // identifies the view. The local and the label can share a name because Java keeps label names
    // apart from variable names.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so adding that one can bring the next missing id to
    // light on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
