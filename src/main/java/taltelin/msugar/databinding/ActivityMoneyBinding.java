/*
 * Wraps the activity_money layout: a ConstraintLayout root and 38 views beneath it. These are a
 * toolbar and its AppBarLayout, seven amFeature TextViews, three amL groups, and a set of single
 * text, layout, button and plain views. The inflate overloads create the tree and pass its root to
 * bind, which finds each child by id, stops at the first miss and throws a NullPointerException
 * naming it. Only a complete lookup reaches the private constructor, which copies each reference
 * into a final field, so no field of a built instance is null.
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
import com.google.android.material.button.MaterialButton;

import taltelin.msugar.R;

/**
 * Exposes the views as public final fields and sets no text, listeners or visibility on them
 * itself.
 */
public final class ActivityMoneyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * aMoneyToolbar and aMoneyTop are looked up first, so a layout lacking either one reports that
   * id before any other.
   */
  @NonNull
  public final MaterialToolbar aMoneyToolbar;

  @NonNull
  public final AppBarLayout aMoneyTop;

  /**
   * amFeature1Title through amFeature7Title are seven separate TextView fields, not an array or
   * list. Adding an eighth therefore needs a new field, a constructor parameter, a lookup step and
   * an argument in the constructor call.
   */
  @NonNull
  public final TextView amFeature1Title;

  @NonNull
  public final TextView amFeature2Title;

  @NonNull
  public final TextView amFeature3Title;

  @NonNull
  public final TextView amFeature4Title;

  @NonNull
  public final TextView amFeature5Title;

  @NonNull
  public final TextView amFeature6Title;

  @NonNull
  public final TextView amFeature7Title;

  /**
   * amL1, amL2 and amL3 each head a group of six views: the ConstraintLayout itself, an ImageView,
   * TextViews suffixed P, PM and Title, and one more member that differs by group.
   */
  @NonNull
  public final ConstraintLayout amL1;

  @NonNull
  public final ImageView amL1Icon;

  /**
   * Declared as plain View, like amL2Next and amSubscribeLayer, so the layout may use any view
   * class for this id without a cast failure; callers get only the View API unless they cast it
   * themselves.
   */
  @NonNull
  public final View amL1Next;

  @NonNull
  public final TextView amL1P;

  @NonNull
  public final TextView amL1PM;

  @NonNull
  public final TextView amL1Title;

  @NonNull
  public final ConstraintLayout amL2;

  @NonNull
  public final ImageView amL2Icon;

  @NonNull
  public final View amL2Next;

  @NonNull
  public final TextView amL2P;

  @NonNull
  public final TextView amL2PM;

  @NonNull
  public final TextView amL2Title;

  @NonNull
  public final ConstraintLayout amL3;

  @NonNull
  public final ImageView amL3Icon;

  @NonNull
  public final TextView amL3P;

  /**
   * amL3 has this TextView where amL1 and amL2 have a plain-View Next member, so code that treats
   * the three groups alike finds no Next view on amL3.
   */
  @NonNull
  public final TextView amL3PCrossed;

  @NonNull
  public final TextView amL3PM;

  @NonNull
  public final TextView amL3Title;

  /**
   * The only LinearLayout field; like every other field, it is non-null once bind returns.
   */
  @NonNull
  public final LinearLayout amLoadingL;

  @NonNull
  public final TextView amOff;

  @NonNull
  public final TextView amPayComment;

  @NonNull
  public final TextView amPolicy;

  @NonNull
  public final TextView amRestore;

  @NonNull
  public final TextView amRules;

  @NonNull
  public final TextView amSocial;

  /**
   * A ConstraintLayout distinct from the root and from the three amL group containers.
   */
  @NonNull
  public final ConstraintLayout amSubsL;

  /**
   * The only MaterialButton; the implicit cast on assignment in bind throws ClassCastException if
   * the view under this id is of another class.
   */
  @NonNull
  public final MaterialButton amSubscribe;

  @NonNull
  public final View amSubscribeLayer;

  @NonNull
  public final TextView amTerms;

  /**
   * Parameters come in long runs of one type; for example, amL1P, amL1PM and amL1Title are three
   * adjacent TextViews. Swapping two of them in the call from bind would still compile and
   * silently bind the wrong views, so this order, the call in bind and the field assignments must
   * stay aligned.
   */
  private ActivityMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar aMoneyToolbar, @NonNull AppBarLayout aMoneyTop,
      @NonNull TextView amFeature1Title, @NonNull TextView amFeature2Title,
      @NonNull TextView amFeature3Title, @NonNull TextView amFeature4Title,
      @NonNull TextView amFeature5Title, @NonNull TextView amFeature6Title,
      @NonNull TextView amFeature7Title, @NonNull ConstraintLayout amL1, @NonNull ImageView amL1Icon,
      @NonNull View amL1Next, @NonNull TextView amL1P, @NonNull TextView amL1PM,
      @NonNull TextView amL1Title, @NonNull ConstraintLayout amL2, @NonNull ImageView amL2Icon,
      @NonNull View amL2Next, @NonNull TextView amL2P, @NonNull TextView amL2PM,
      @NonNull TextView amL2Title, @NonNull ConstraintLayout amL3, @NonNull ImageView amL3Icon,
      @NonNull TextView amL3P, @NonNull TextView amL3PCrossed, @NonNull TextView amL3PM,
      @NonNull TextView amL3Title, @NonNull LinearLayout amLoadingL, @NonNull TextView amOff,
      @NonNull TextView amPayComment, @NonNull TextView amPolicy, @NonNull TextView amRestore,
      @NonNull TextView amRules, @NonNull TextView amSocial, @NonNull ConstraintLayout amSubsL,
      @NonNull MaterialButton amSubscribe, @NonNull View amSubscribeLayer,
      @NonNull TextView amTerms) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // tested each lookup.
    this.rootView = rootView;
    this.aMoneyToolbar = aMoneyToolbar;
    this.aMoneyTop = aMoneyTop;
    this.amFeature1Title = amFeature1Title;
    this.amFeature2Title = amFeature2Title;
    this.amFeature3Title = amFeature3Title;
    this.amFeature4Title = amFeature4Title;
    this.amFeature5Title = amFeature5Title;
    this.amFeature6Title = amFeature6Title;
    this.amFeature7Title = amFeature7Title;
    this.amL1 = amL1;
    this.amL1Icon = amL1Icon;
    this.amL1Next = amL1Next;
    this.amL1P = amL1P;
    this.amL1PM = amL1PM;
    this.amL1Title = amL1Title;
    this.amL2 = amL2;
    this.amL2Icon = amL2Icon;
    this.amL2Next = amL2Next;
    this.amL2P = amL2P;
    this.amL2PM = amL2PM;
    this.amL2Title = amL2Title;
    this.amL3 = amL3;
    this.amL3Icon = amL3Icon;
    this.amL3P = amL3P;
    this.amL3PCrossed = amL3PCrossed;
    this.amL3PM = amL3PM;
    this.amL3Title = amL3Title;
    this.amLoadingL = amLoadingL;
    this.amOff = amOff;
    this.amPayComment = amPayComment;
    this.amPolicy = amPolicy;
    this.amRestore = amRestore;
    this.amRules = amRules;
    this.amSocial = amSocial;
    this.amSubsL = amSubsL;
    this.amSubscribe = amSubscribe;
    this.amSubscribeLayer = amSubscribeLayer;
    this.amTerms = amTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is inflated without a parent, so it takes no
   * layout params from one and is attached nowhere.
   */
  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent is, so the inflater uses parent only to make the root's
    // layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_money, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then fails, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast needs a ConstraintLayout. A root of another class passes
   * every lookup and then fails with ClassCastException, not with the NullPointerException used
   * when an id is not found.
   */
  @NonNull
  public static ActivityMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id is exactly the
    // one that was not found.
    missingId: {
      // Lookups follow the ASCII order of the names (aMoney before am, amSubsL before
      // amSubscribe), and that order decides which id is reported when several are absent.
      id = R.id.aMoneyToolbar;
      MaterialToolbar aMoneyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aMoneyToolbar == null) {
        break missingId;
      }

      id = R.id.aMoneyTop;
      AppBarLayout aMoneyTop = ViewBindings.findChildViewById(rootView, id);
      if (aMoneyTop == null) {
        break missingId;
      }

      // If amFeature3Title and amFeature6Title are both absent, only amFeature3Title is reported,
      // because the search ends at the first miss.
      id = R.id.amFeature1Title;
      TextView amFeature1Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature1Title == null) {
        break missingId;
      }

      id = R.id.amFeature2Title;
      TextView amFeature2Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature2Title == null) {
        break missingId;
      }

      id = R.id.amFeature3Title;
      TextView amFeature3Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature3Title == null) {
        break missingId;
      }

      id = R.id.amFeature4Title;
      TextView amFeature4Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature4Title == null) {
        break missingId;
      }

      id = R.id.amFeature5Title;
      TextView amFeature5Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature5Title == null) {
        break missingId;
      }

      id = R.id.amFeature6Title;
      TextView amFeature6Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature6Title == null) {
        break missingId;
      }

      id = R.id.amFeature7Title;
      TextView amFeature7Title = ViewBindings.findChildViewById(rootView, id);
      if (amFeature7Title == null) {
        break missingId;
      }

      // Each amL group resolves as a block, container first and then its members. The search runs
      // below rootView rather than inside amL1, so these ids need not be direct children of amL1
      // or of the root.
      id = R.id.amL1;
      ConstraintLayout amL1 = ViewBindings.findChildViewById(rootView, id);
      if (amL1 == null) {
        break missingId;
      }

      id = R.id.amL1Icon;
      ImageView amL1Icon = ViewBindings.findChildViewById(rootView, id);
      if (amL1Icon == null) {
        break missingId;
      }

      id = R.id.amL1Next;
      View amL1Next = ViewBindings.findChildViewById(rootView, id);
      if (amL1Next == null) {
        break missingId;
      }

      id = R.id.amL1P;
      TextView amL1P = ViewBindings.findChildViewById(rootView, id);
      if (amL1P == null) {
        break missingId;
      }

      id = R.id.amL1PM;
      TextView amL1PM = ViewBindings.findChildViewById(rootView, id);
      if (amL1PM == null) {
        break missingId;
      }

      id = R.id.amL1Title;
      TextView amL1Title = ViewBindings.findChildViewById(rootView, id);
      if (amL1Title == null) {
        break missingId;
      }

      id = R.id.amL2;
      ConstraintLayout amL2 = ViewBindings.findChildViewById(rootView, id);
      if (amL2 == null) {
        break missingId;
      }

      id = R.id.amL2Icon;
      ImageView amL2Icon = ViewBindings.findChildViewById(rootView, id);
      if (amL2Icon == null) {
        break missingId;
      }

      id = R.id.amL2Next;
      View amL2Next = ViewBindings.findChildViewById(rootView, id);
      if (amL2Next == null) {
        break missingId;
      }

      id = R.id.amL2P;
      TextView amL2P = ViewBindings.findChildViewById(rootView, id);
      if (amL2P == null) {
        break missingId;
      }

      id = R.id.amL2PM;
      TextView amL2PM = ViewBindings.findChildViewById(rootView, id);
      if (amL2PM == null) {
        break missingId;
      }

      id = R.id.amL2Title;
      TextView amL2Title = ViewBindings.findChildViewById(rootView, id);
      if (amL2Title == null) {
        break missingId;
      }

      id = R.id.amL3;
      ConstraintLayout amL3 = ViewBindings.findChildViewById(rootView, id);
      if (amL3 == null) {
        break missingId;
      }

      id = R.id.amL3Icon;
      ImageView amL3Icon = ViewBindings.findChildViewById(rootView, id);
      if (amL3Icon == null) {
        break missingId;
      }

      id = R.id.amL3P;
      TextView amL3P = ViewBindings.findChildViewById(rootView, id);
      if (amL3P == null) {
        break missingId;
      }

      // Alphabetical order is why amL3PCrossed sits between amL3P and amL3PM.
      id = R.id.amL3PCrossed;
      TextView amL3PCrossed = ViewBindings.findChildViewById(rootView, id);
      if (amL3PCrossed == null) {
        break missingId;
      }

      id = R.id.amL3PM;
      TextView amL3PM = ViewBindings.findChildViewById(rootView, id);
      if (amL3PM == null) {
        break missingId;
      }

      id = R.id.amL3Title;
      TextView amL3Title = ViewBindings.findChildViewById(rootView, id);
      if (amL3Title == null) {
        break missingId;
      }

      // From here on, the lookups cover single views that belong to no amL group.
      id = R.id.amLoadingL;
      LinearLayout amLoadingL = ViewBindings.findChildViewById(rootView, id);
      if (amLoadingL == null) {
        break missingId;
      }

      id = R.id.amOff;
      TextView amOff = ViewBindings.findChildViewById(rootView, id);
      if (amOff == null) {
        break missingId;
      }

      id = R.id.amPayComment;
      TextView amPayComment = ViewBindings.findChildViewById(rootView, id);
      if (amPayComment == null) {
        break missingId;
      }

      id = R.id.amPolicy;
      TextView amPolicy = ViewBindings.findChildViewById(rootView, id);
      if (amPolicy == null) {
        break missingId;
      }

      id = R.id.amRestore;
      TextView amRestore = ViewBindings.findChildViewById(rootView, id);
      if (amRestore == null) {
        break missingId;
      }

      id = R.id.amRules;
      TextView amRules = ViewBindings.findChildViewById(rootView, id);
      if (amRules == null) {
        break missingId;
      }

      id = R.id.amSocial;
      TextView amSocial = ViewBindings.findChildViewById(rootView, id);
      if (amSocial == null) {
        break missingId;
      }

      id = R.id.amSubsL;
      ConstraintLayout amSubsL = ViewBindings.findChildViewById(rootView, id);
      if (amSubsL == null) {
        break missingId;
      }

      id = R.id.amSubscribe;
      MaterialButton amSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (amSubscribe == null) {
        break missingId;
      }

      // amSubscribeLayer is looked up separately from amSubscribe, and either one being absent
      // ends bind.
      id = R.id.amSubscribeLayer;
      View amSubscribeLayer = ViewBindings.findChildViewById(rootView, id);
      if (amSubscribeLayer == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 38 ids resolved.
      id = R.id.amTerms;
      TextView amTerms = ViewBindings.findChildViewById(rootView, id);
      if (amTerms == null) {
        break missingId;
      }

      // rootView is cast here for the root field, apart from the child lookups, and is never
      // itself searched by id.
      return new ActivityMoneyBinding((ConstraintLayout) rootView, aMoneyToolbar, aMoneyTop,
          amFeature1Title, amFeature2Title, amFeature3Title, amFeature4Title, amFeature5Title,
          amFeature6Title, amFeature7Title, amL1, amL1Icon, amL1Next, amL1P, amL1PM, amL1Title,
          amL2, amL2Icon, amL2Next, amL2P, amL2PM, amL2Title, amL3, amL3Icon, amL3P, amL3PCrossed,
          amL3PM, amL3Title, amLoadingL, amOff, amPayComment, amPolicy, amRestore, amRules, amSocial,
          amSubsL, amSubscribe, amSubscribeLayer, amTerms);
    }
    // getResourceName turns the int id into its package:type/entry name; it runs only after a
    // failed lookup, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers of bind and
    // inflate never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
