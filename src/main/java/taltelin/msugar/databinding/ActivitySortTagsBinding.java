/*
 * Inflates the activity_sort_tags layout, or binds a tree already built from it, and exposes its
 * RecyclerView, MaterialToolbar and AppBarLayout as typed final fields. Both inflate overloads
 * funnel into bind, which looks up the three IDs in order and throws on the first missing one, so
 * a constructed binding never holds a null view. The root must be a ConstraintLayout for the cast
 * in bind to succeed.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;

public final class ActivitySortTagsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView astRList;

    @NonNull
    public final MaterialToolbar astToolbar;

    @NonNull
    public final AppBarLayout astTop;

    private ActivitySortTagsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView astRList,
            @NonNull MaterialToolbar astToolbar, @NonNull AppBarLayout astTop) {
        this.rootView = rootView;
        this.astRList = astRList;
        this.astToolbar = astToolbar;
        this.astTop = astTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySortTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySortTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself; the parent,
        // if given, only supplies LayoutParams, and attaching happens below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_sort_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySortTagsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each search, so after a break it names the view that was not found;
        // for example, with astRList and astToolbar present but astTop absent, id is the astTop
        // ID.
        missingId: {
            id = R.id.astRList;
            RecyclerView astRList = ViewBindings.findChildViewById(rootView, id);
            if (astRList == null) {
                break missingId;
            }

            id = R.id.astToolbar;
            MaterialToolbar astToolbar = ViewBindings.findChildViewById(rootView, id);
            if (astToolbar == null) {
                break missingId;
            }

            id = R.id.astTop;
            AppBarLayout astTop = ViewBindings.findChildViewById(rootView, id);
            if (astTop == null) {
                break missingId;
            }

            // Runs only once all three views are found; a root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new ActivitySortTagsBinding((ConstraintLayout) rootView, astRList, astToolbar, astTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
