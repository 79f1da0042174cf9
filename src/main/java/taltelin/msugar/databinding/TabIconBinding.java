/*
 * Binds the tab_icon layout, a RelativeLayout holding an ImageView and a TextView that are found
 * through the platform IDs android.R.id.icon and android.R.id.text1 rather than app IDs. Inflate
 * loads the layout, attaches it separately if asked, and calls bind, which returns a binding only
 * when both children exist.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class TabIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text1;

    private TabIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.icon = icon;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching here would make the inflater return parent, so bind is always given the
        // RelativeLayout root.
        View root = inflater.inflate(R.layout.tab_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Framework IDs are searched like app IDs, so the layout must give its children
            // exactly these platform IDs.
            id = android.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            return new TabIconBinding((RelativeLayout) rootView, icon, text1);
        }
        // If the icon is found but text1 is missing, id is android.R.id.text1 and getResourceName
        // yields a name in the android package, such as android:id/text1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
