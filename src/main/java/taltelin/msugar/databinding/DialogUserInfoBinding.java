/*
 * Inflates the dialog_user_info layout, or binds a tree already built from it, and exposes its two
 * TextViews as final fields under a LinearLayout root. Both inflate overloads go through bind,
 * which resolves the IDs in order and throws with the resource name of the first missing one.
 * Construction happens only in bind, so every instance has both views set.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView duiOk;

    @NonNull
    public final TextView duiText;

    private DialogUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView duiOk,
            @NonNull TextView duiText) {
        this.rootView = rootView;
        this.duiOk = duiOk;
        this.duiText = duiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
        // The view was inflated with attachToRoot false, so it is added here by hand; this needs
        // parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup means a break leaves id on the missing view; if duiOk is
        // absent, id is the duiOk ID and duiText is never searched.
        missingId: {
            id = R.id.duiOk;
            TextView duiOk = ViewBindings.findChildViewById(rootView, id);
            if (duiOk == null) {
                break missingId;
            }

            id = R.id.duiText;
            TextView duiText = ViewBindings.findChildViewById(rootView, id);
            if (duiText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new DialogUserInfoBinding((LinearLayout) rootView, duiOk, duiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
