/*
 * Binds the coupon dialog layout to typed fields. Inflate builds the view tree from the layout
 * resource and hands it to bind, which finds the code entry field and the confirm text view by id
 * and stores them with the root. Callers then use the public fields and getRoot.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogCouponeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText dcCode;

    @NonNull
    public final TextView dcOk;

    private DialogCouponeBinding(@NonNull LinearLayout rootView, @NonNull EditText dcCode,
            @NonNull TextView dcOk) {
        this.rootView = rootView;
        this.dcCode = dcCode;
        this.dcOk = dcOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCouponeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params declared on the root in XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand when requested, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_coupone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponeBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.dcCode;
            EditText dcCode = ViewBindings.findChildViewById(rootView, id);
            if (dcCode == null) {
                break missingId;
            }

            id = R.id.dcOk;
            TextView dcOk = ViewBindings.findChildViewById(rootView, id);
            if (dcOk == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new DialogCouponeBinding((LinearLayout) rootView, dcCode, dcOk);
        }
        // If only dcOk is absent, id still holds R.id.dcOk, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
