/*
 * Holds typed references to the views of the drugs list layout. Either inflate overload loads
 * fragment_drugs_list and passes its root to bind, which resolves six child views in a fixed order
 * and stops at the first one it cannot find. The result exposes a ListView plus a LinearLayout, an
 * ImageView and three TextViews; the root itself is reached through getRoot().
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class FragmentDrugsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView fdList;

    @NonNull
    public final LinearLayout fdND;

    @NonNull
    public final TextView fdNDArchieve;

    @NonNull
    public final ImageView fdNDI;

    @NonNull
    public final TextView fdNDT;

    @NonNull
    public final TextView fdNDTitle;

    private FragmentDrugsListBinding(@NonNull LinearLayout rootView, @NonNull ListView fdList,
            @NonNull LinearLayout fdND, @NonNull TextView fdNDArchieve, @NonNull ImageView fdNDI,
            @NonNull TextView fdNDT, @NonNull TextView fdNDTitle) {
        this.rootView = rootView;
        this.fdList = fdList;
        this.fdND = fdND;
        this.fdNDArchieve = fdNDArchieve;
        this.fdNDI = fdNDI;
        this.fdNDT = fdNDT;
        this.fdNDTitle = fdNDTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDrugsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDrugsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is not requested here even when the caller asks for it; with attachToRoot
        // true the inflater would return the parent, and bind needs the layout root.
        View root = inflater.inflate(R.layout.fragment_drugs_list, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDrugsListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order; the first null breaks out of this block, leaving id
        // set to that view's ID for the error message.
        missingId: {
            id = R.id.fdList;
            ListView fdList = ViewBindings.findChildViewById(rootView, id);
            if (fdList == null) {
                break missingId;
            }

            id = R.id.fdND;
            LinearLayout fdND = ViewBindings.findChildViewById(rootView, id);
            if (fdND == null) {
                break missingId;
            }

            id = R.id.fdNDArchieve;
            TextView fdNDArchieve = ViewBindings.findChildViewById(rootView, id);
            if (fdNDArchieve == null) {
                break missingId;
            }

            id = R.id.fdNDI;
            ImageView fdNDI = ViewBindings.findChildViewById(rootView, id);
            if (fdNDI == null) {
                break missingId;
            }

            id = R.id.fdNDT;
            TextView fdNDT = ViewBindings.findChildViewById(rootView, id);
            if (fdNDT == null) {
                break missingId;
            }

            id = R.id.fdNDTitle;
            TextView fdNDTitle = ViewBindings.findChildViewById(rootView, id);
            if (fdNDTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every child was found.
            return new FragmentDrugsListBinding((LinearLayout) rootView, fdList, fdND, fdNDArchieve,
                    fdNDI, fdNDT, fdNDTitle);
        }
        // If fdList and fdND exist but fdNDArchieve does not, id equals R.id.fdNDArchieve and the
        // exception message ends with that ID's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
