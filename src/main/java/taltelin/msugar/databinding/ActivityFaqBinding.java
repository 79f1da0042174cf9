/*
 * Binds layout R.layout.activity_faq: inflate inflates it and hands the root to bind, which looks
 * up afqRv and then afqToolbar and builds the binding only if both exist, otherwise throwing a
 * NullPointerException that names the first missing ID.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView afqRv;

    @NonNull
    public final MaterialToolbar afqToolbar;

    private ActivityFaqBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView afqRv,
            @NonNull MaterialToolbar afqToolbar) {
        this.rootView = rootView;
        this.afqRv = afqRv;
        this.afqToolbar = afqToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the layout root, not the parent, reaches bind; a true
        // attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.afqRv;
            RecyclerView afqRv = ViewBindings.findChildViewById(rootView, id);
            if (afqRv == null) {
                break missingId;
            }

            id = R.id.afqToolbar;
            MaterialToolbar afqToolbar = ViewBindings.findChildViewById(rootView, id);
            if (afqToolbar == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a CoordinatorLayout
            // throws ClassCastException here.
            return new ActivityFaqBinding((CoordinatorLayout) rootView, afqRv, afqToolbar);
        }
        // id still holds the ID whose lookup returned null, since it is set before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
