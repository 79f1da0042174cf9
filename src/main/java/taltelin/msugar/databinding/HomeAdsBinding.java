/*
 * Turns the home_ads layout into a typed holder for a native ad feed view and the linear layout
 * around it. The two-argument inflate inflates R.layout.home_ads detached, optionally adds it to
 * the given parent, and then calls bind, which resolves both views by ID before building the
 * instance. If either view is absent bind throws, so a constructed binding always has both fields
 * set.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdViewNewsFeed;

import taltelin.msugar.R;

public final class HomeAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdViewNewsFeed fhAds;

  @NonNull
  public final LinearLayout fhAdsL;

  private HomeAdsBinding(@NonNull LinearLayout rootView, @NonNull NativeAdViewNewsFeed fhAds,
      @NonNull LinearLayout fhAdsL) {
    this.rootView = rootView;
    this.fhAds = fhAds;
    this.fhAdsL = fhAdsL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress; if fhAds is found but fhAdsL is not, the break leaves id
    // equal to R.id.fhAdsL and the exception names that resource.
    missingId: {
      id = R.id.fhAds;
      NativeAdViewNewsFeed fhAds = ViewBindings.findChildViewById(rootView, id);
      if (fhAds == null) {
        break missingId;
      }

      id = R.id.fhAdsL;
      LinearLayout fhAdsL = ViewBindings.findChildViewById(rootView, id);
      if (fhAdsL == null) {
        break missingId;
      }

      return new HomeAdsBinding((LinearLayout) rootView, fhAds, fhAdsL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
