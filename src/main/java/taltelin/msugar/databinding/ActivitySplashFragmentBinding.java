/*
 * Wraps the splash layout's view tree: inflate loads activity_splash_fragment and passes the root
 * to bind, which finds the two ImageView children by ID. The constructor is private, so every
 * instance comes from bind, which either returns a binding with all fields set or throws.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ActivitySplashFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind fills this with the root view itself, so this field and getRoot()
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout relativeLayout3;

    @NonNull
    public final ImageView sfImage;

    @NonNull
    public final ImageView sfName;

    private ActivitySplashFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout relativeLayout3, @NonNull ImageView sfImage,
            @NonNull ImageView sfName) {
        this.rootView = rootView;
        this.relativeLayout3 = relativeLayout3;
        this.sfImage = sfImage;
        this.sfName = sfName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while attaching is left
        // to the next step so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_splash_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block, skipping the return, with id still
        // holding the ID just tried.
        missingId: {
            ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

            id = R.id.sfImage;
            ImageView sfImage = ViewBindings.findChildViewById(rootView, id);
            if (sfImage == null) {
                break missingId;
            }

            id = R.id.sfName;
            ImageView sfName = ViewBindings.findChildViewById(rootView, id);
            if (sfName == null) {
                break missingId;
            }

            return new ActivitySplashFragmentBinding((ConstraintLayout) rootView, relativeLayout3,
                    sfImage, sfName);
        }
        // For example, if sfImage is found but sfName is not, id is R.id.sfName and the message
        // ends with that ID's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
