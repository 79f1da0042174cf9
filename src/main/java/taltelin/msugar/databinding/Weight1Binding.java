/*
 * Binds the weight_1 layout: a DetailLineChart, an ImageView and a TextView under a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind, which checks each child in turn
 * and either wraps all three with the root or throws a NullPointerException naming the first id
 * not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;
import taltelin.msugar.helpers.charts.DetailLineChart;

public final class Weight1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chart is stored exactly as it was found; the binding does no setup on it and supplies no
   * data.
   */
  @NonNull
  public final DetailLineChart ww1Chart;

  @NonNull
  public final ImageView ww1NdI;

  @NonNull
  public final TextView ww1NdT;

  private Weight1Binding(@NonNull LinearLayout rootView, @NonNull DetailLineChart ww1Chart,
      @NonNull ImageView ww1NdI, @NonNull TextView ww1NdT) {
    this.rootView = rootView;
    this.ww1Chart = ww1Chart;
    this.ww1NdI = ww1NdI;
    this.ww1NdT = ww1NdT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Weight1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so parent only sets layout parameters; a true
   * attachToParent then calls addView, so parent must not be null.
   */
  @NonNull
  public static Weight1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weight_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weight1Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ww1Chart, ww1NdI, ww1NdT; if both ww1NdI and ww1NdT are absent, for
    // example, the error names ww1NdI, since the break happens there.
    missingId: {
      id = R.id.ww1Chart;
      DetailLineChart ww1Chart = ViewBindings.findChildViewById(rootView, id);
      if (ww1Chart == null) {
        break missingId;
      }

      id = R.id.ww1NdI;
      ImageView ww1NdI = ViewBindings.findChildViewById(rootView, id);
      if (ww1NdI == null) {
        break missingId;
      }

      id = R.id.ww1NdT;
      TextView ww1NdT = ViewBindings.findChildViewById(rootView, id);
      if (ww1NdT == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout, once all three
      // children have been found.
      return new Weight1Binding((LinearLayout) rootView, ww1Chart, ww1NdI, ww1NdT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
