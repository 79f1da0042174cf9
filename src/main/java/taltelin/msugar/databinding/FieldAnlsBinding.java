package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

/**
 * Binding for R.layout.field_anls: an image view plus a TextInputLayout and the edit text inside
 * it.
 */
public final class FieldAnlsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView faClick;

    @NonNull
    public final TextInputLayout faL;

    @NonNull
    public final TextInputEditText faV;

    private FieldAnlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView faClick,
            @NonNull TextInputLayout faL, @NonNull TextInputEditText faV) {
        this.rootView = rootView;
        this.faClick = faClick;
        this.faL = faL;
        this.faV = faV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FieldAnlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldAnlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the inflated root as the value to bind; the
        // optional attach afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.field_anls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a view that was inflated elsewhere, provided it contains all three ids and its
     * root is a LinearLayout.
     */
    @NonNull
    public static FieldAnlsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out with id still holding the view that was missing.
        missingId: {
            id = R.id.faClick;
            // findChildViewById searches below rootView, so an id set on the root itself is not
            // found.
            ImageView faClick = ViewBindings.findChildViewById(rootView, id);
            if (faClick == null) {
                break missingId;
            }

            id = R.id.faL;
            TextInputLayout faL = ViewBindings.findChildViewById(rootView, id);
            if (faL == null) {
                break missingId;
            }

            // faV and faL are found independently, so the layout must give ids to both the wrapper
            // and the field within it.
            id = R.id.faV;
            TextInputEditText faV = ViewBindings.findChildViewById(rootView, id);
            if (faV == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, not with the
            // missing-id error.
            return new FieldAnlsBinding((LinearLayout) rootView, faClick, faL, faV);
        }
        // Only reached after a failed lookup; the message names the first missing id in lookup
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        // This is a NullPointerException, so code handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
