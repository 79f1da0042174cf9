/*
 * Binds the views of layout R.layout.activity_export to typed final fields, so callers reach each
 * child view without their own lookups. A caller either passes a LayoutInflater to inflate, which
 * inflates the layout and hands its root to bind, or passes an already inflated root straight to
 * bind. bind looks up every child ID in a fixed order and builds an instance only when all of them
 * are found. The first missing ID stops the walk and is reported by name in a
 * NullPointerException. The root must be a CoordinatorLayout, and it is stored both as the private
 * root and as aedParent.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;

/**
 * Every public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views found at bind time; a newly inflated layout needs a fresh binding.
 */
public final class ActivityExportBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object held in aedParent, since bind passes the cast
     * root for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout aeColumns;

    @NonNull
    public final LinearLayout aePdfType;

    /**
     * aePdfType1 and aePdfType2 are MaterialCheckBox while the other check boxes are plain
     * CheckBox; bind's typed locals carry these classes, so the layout must use matching view
     * classes or the assignment there throws ClassCastException.
     */
    @NonNull
    public final MaterialCheckBox aePdfType1;

    @NonNull
    public final MaterialCheckBox aePdfType2;

    @NonNull
    public final MaterialTextView aePdfTypeTitle;

    @NonNull
    public final AppBarLayout aedAppBar;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it can never be the missing
     * view.
     */
    @NonNull
    public final CoordinatorLayout aedParent;

    @NonNull
    public final TextView aedResult;

    @NonNull
    public final ConstraintLayout aedSortL;

    @NonNull
    public final TextView aedSortT;

    @NonNull
    public final MaterialToolbar aedToolbar;

    @NonNull
    public final ConstraintLayout aedTypeL;

    @NonNull
    public final TextView aedTypeT;

    @NonNull
    public final Button deE1;

    @NonNull
    public final TextView dePerid;

    @NonNull
    public final ConstraintLayout dePeridLL;

    /**
     * ec1 to ec8 share the type CheckBox with the exportCol fields, so swapped arguments in the
     * constructor call would still compile and bind the wrong box; the call in bind must list them
     * in parameter order.
     */
    @NonNull
    public final CheckBox ec1;

    @NonNull
    public final CheckBox ec2;

    @NonNull
    public final CheckBox ec3;

    @NonNull
    public final CheckBox ec4;

    @NonNull
    public final CheckBox ec5;

    @NonNull
    public final CheckBox ec6;

    @NonNull
    public final CheckBox ec7;

    @NonNull
    public final CheckBox ec8;

    @NonNull
    public final TextView exportChartsText;

    /**
     * The exportCol fields run 1, 10, 2 through 9, in name-sorted rather than numeric order; the
     * parameters, the assignments, the lookups in bind and the final constructor call all follow
     * this same order.
     */
    @NonNull
    public final CheckBox exportCol1;

    @NonNull
    public final CheckBox exportCol10;

    @NonNull
    public final CheckBox exportCol2;

    @NonNull
    public final CheckBox exportCol3;

    @NonNull
    public final CheckBox exportCol4;

    @NonNull
    public final CheckBox exportCol5;

    @NonNull
    public final CheckBox exportCol6;

    @NonNull
    public final CheckBox exportCol7;

    @NonNull
    public final CheckBox exportCol8;

    @NonNull
    public final CheckBox exportCol9;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView52;

    @NonNull
    public final ImageView imageView53;

    @NonNull
    public final ImageView imageView54;

    @NonNull
    public final ImageView imageView5fx;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView191;

    @NonNull
    public final TextView textView1911;

    @NonNull
    public final TextView textView1912;

    @NonNull
    public final TextView textView1913;

    private ActivityExportBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout aeColumns,
            @NonNull LinearLayout aePdfType, @NonNull MaterialCheckBox aePdfType1,
            @NonNull MaterialCheckBox aePdfType2, @NonNull MaterialTextView aePdfTypeTitle,
            @NonNull AppBarLayout aedAppBar, @NonNull CoordinatorLayout aedParent, @NonNull TextView aedResult,
            @NonNull ConstraintLayout aedSortL, @NonNull TextView aedSortT, @NonNull MaterialToolbar aedToolbar,
            @NonNull ConstraintLayout aedTypeL, @NonNull TextView aedTypeT, @NonNull Button deE1,
            @NonNull TextView dePerid, @NonNull ConstraintLayout dePeridLL, @NonNull CheckBox ec1,
            @NonNull CheckBox ec2, @NonNull CheckBox ec3, @NonNull CheckBox ec4, @NonNull CheckBox ec5,
            @NonNull CheckBox ec6, @NonNull CheckBox ec7, @NonNull CheckBox ec8, @NonNull TextView exportChartsText,
            @NonNull CheckBox exportCol1, @NonNull CheckBox exportCol10, @NonNull CheckBox exportCol2,
            @NonNull CheckBox exportCol3, @NonNull CheckBox exportCol4, @NonNull CheckBox exportCol5,
            @NonNull CheckBox exportCol6, @NonNull CheckBox exportCol7, @NonNull CheckBox exportCol8,
            @NonNull CheckBox exportCol9, @NonNull ImageView imageView4, @NonNull ImageView imageView52,
            @NonNull ImageView imageView53, @NonNull ImageView imageView54, @NonNull ImageView imageView5fx,
            @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull TextView textView18,
            @NonNull TextView textView191, @NonNull TextView textView1911, @NonNull TextView textView1912,
            @NonNull TextView textView1913) {
        this.rootView = rootView;
        this.aeColumns = aeColumns;
        this.aePdfType = aePdfType;
        this.aePdfType1 = aePdfType1;
        this.aePdfType2 = aePdfType2;
        this.aePdfTypeTitle = aePdfTypeTitle;
        this.aedAppBar = aedAppBar;
        this.aedParent = aedParent;
        this.aedResult = aedResult;
        this.aedSortL = aedSortL;
        this.aedSortT = aedSortT;
        this.aedToolbar = aedToolbar;
        this.aedTypeL = aedTypeL;
        this.aedTypeT = aedTypeT;
        this.deE1 = deE1;
        this.dePerid = dePerid;
        this.dePeridLL = dePeridLL;
        this.ec1 = ec1;
        this.ec2 = ec2;
        this.ec3 = ec3;
        this.ec4 = ec4;
        this.ec5 = ec5;
        this.ec6 = ec6;
        this.ec7 = ec7;
        this.ec8 = ec8;
        this.exportChartsText = exportChartsText;
        this.exportCol1 = exportCol1;
        this.exportCol10 = exportCol10;
        this.exportCol2 = exportCol2;
        this.exportCol3 = exportCol3;
        this.exportCol4 = exportCol4;
        this.exportCol5 = exportCol5;
        this.exportCol6 = exportCol6;
        this.exportCol7 = exportCol7;
        this.exportCol8 = exportCol8;
        this.exportCol9 = exportCol9;
        this.imageView4 = imageView4;
        this.imageView52 = imageView52;
        this.imageView53 = imageView53;
        this.imageView54 = imageView54;
        this.imageView5fx = imageView5fx;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.textView18 = textView18;
        this.textView191 = textView191;
        this.textView1911 = textView1911;
        this.textView1912 = textView1912;
        this.textView1913 = textView1913;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Same object as aedParent, as received by bind and cast to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the layout root is inflated without
        // layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here: with true, LayoutInflater would return the parent
        // instead of the layout root, and bind would then search and cast the wrong view.
        // Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.activity_export, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent with true
            // fails here on addView.
            parent.addView(root);
        }
        // Whether attached or not, bind receives the inflated layout root, so both paths yield the
        // same binding.
        return bind(root);
    }

    @NonNull
    public static ActivityExportBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the last ID tried when a break
        // leaves the block.
        int id;
        // Any break skips the return at the end of the block and falls to the exception below;
        // only a full pass through every lookup reaches the constructor.
        missingId: {
            // The ID is stored before each lookup, so after a break id names the view that was
            // just not found.
            id = R.id.aeColumns;
            // The lookup returns null when no view under the root has the ID; a view with the ID
            // but of an unrelated class instead makes the implicit cast in this assignment throw
            // ClassCastException, bypassing the missing-ID path.
            LinearLayout aeColumns = ViewBindings.findChildViewById(rootView, id);
            if (aeColumns == null) {
                break missingId;
            }

            id = R.id.aePdfType;
            LinearLayout aePdfType = ViewBindings.findChildViewById(rootView, id);
            if (aePdfType == null) {
                break missingId;
            }

            id = R.id.aePdfType1;
            MaterialCheckBox aePdfType1 = ViewBindings.findChildViewById(rootView, id);
            if (aePdfType1 == null) {
                break missingId;
            }

            id = R.id.aePdfType2;
            MaterialCheckBox aePdfType2 = ViewBindings.findChildViewById(rootView, id);
            if (aePdfType2 == null) {
                break missingId;
            }

            id = R.id.aePdfTypeTitle;
            MaterialTextView aePdfTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (aePdfTypeTitle == null) {
                break missingId;
            }

            id = R.id.aedAppBar;
            AppBarLayout aedAppBar = ViewBindings.findChildViewById(rootView, id);
            if (aedAppBar == null) {
                break missingId;
            }

            // The root itself, not a child: taken by cast instead of a lookup, so a root that is
            // not a CoordinatorLayout throws ClassCastException here, before any later lookup
            // runs.
            CoordinatorLayout aedParent = (CoordinatorLayout) rootView;

            id = R.id.aedResult;
            TextView aedResult = ViewBindings.findChildViewById(rootView, id);
            if (aedResult == null) {
                break missingId;
            }

            id = R.id.aedSortL;
            ConstraintLayout aedSortL = ViewBindings.findChildViewById(rootView, id);
            if (aedSortL == null) {
                break missingId;
            }

            id = R.id.aedSortT;
            TextView aedSortT = ViewBindings.findChildViewById(rootView, id);
            if (aedSortT == null) {
                break missingId;
            }

            id = R.id.aedToolbar;
            MaterialToolbar aedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (aedToolbar == null) {
                break missingId;
            }

            id = R.id.aedTypeL;
            ConstraintLayout aedTypeL = ViewBindings.findChildViewById(rootView, id);
            if (aedTypeL == null) {
                break missingId;
            }

            id = R.id.aedTypeT;
            TextView aedTypeT = ViewBindings.findChildViewById(rootView, id);
            if (aedTypeT == null) {
                break missingId;
            }

            id = R.id.deE1;
            Button deE1 = ViewBindings.findChildViewById(rootView, id);
            if (deE1 == null) {
                break missingId;
            }

            id = R.id.dePerid;
            TextView dePerid = ViewBindings.findChildViewById(rootView, id);
            if (dePerid == null) {
                break missingId;
            }

            id = R.id.dePeridLL;
            ConstraintLayout dePeridLL = ViewBindings.findChildViewById(rootView, id);
            if (dePeridLL == null) {
                break missingId;
            }

            id = R.id.ec1;
            CheckBox ec1 = ViewBindings.findChildViewById(rootView, id);
            if (ec1 == null) {
                break missingId;
            }

            id = R.id.ec2;
            CheckBox ec2 = ViewBindings.findChildViewById(rootView, id);
            if (ec2 == null) {
                break missingId;
            }

            id = R.id.ec3;
            CheckBox ec3 = ViewBindings.findChildViewById(rootView, id);
            if (ec3 == null) {
                break missingId;
            }

            id = R.id.ec4;
            CheckBox ec4 = ViewBindings.findChildViewById(rootView, id);
            if (ec4 == null) {
                break missingId;
            }

            id = R.id.ec5;
            CheckBox ec5 = ViewBindings.findChildViewById(rootView, id);
            if (ec5 == null) {
                break missingId;
            }

            id = R.id.ec6;
            CheckBox ec6 = ViewBindings.findChildViewById(rootView, id);
            if (ec6 == null) {
                break missingId;
            }

            id = R.id.ec7;
            CheckBox ec7 = ViewBindings.findChildViewById(rootView, id);
            if (ec7 == null) {
                break missingId;
            }

            id = R.id.ec8;
            CheckBox ec8 = ViewBindings.findChildViewById(rootView, id);
            if (ec8 == null) {
                break missingId;
            }

            id = R.id.exportChartsText;
            TextView exportChartsText = ViewBindings.findChildViewById(rootView, id);
            if (exportChartsText == null) {
                break missingId;
            }

            id = R.id.exportCol1;
            CheckBox exportCol1 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol1 == null) {
                break missingId;
            }

            // Order decides which ID is reported: if exportCol2 and exportCol10 are both absent,
            // exportCol10 is tried first here and its name ends up in the message.
            id = R.id.exportCol10;
            CheckBox exportCol10 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol10 == null) {
                break missingId;
            }

            id = R.id.exportCol2;
            CheckBox exportCol2 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol2 == null) {
                break missingId;
            }

            id = R.id.exportCol3;
            CheckBox exportCol3 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol3 == null) {
                break missingId;
            }

            id = R.id.exportCol4;
            CheckBox exportCol4 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol4 == null) {
                break missingId;
            }

            id = R.id.exportCol5;
            CheckBox exportCol5 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol5 == null) {
                break missingId;
            }

            id = R.id.exportCol6;
            CheckBox exportCol6 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol6 == null) {
                break missingId;
            }

            id = R.id.exportCol7;
            CheckBox exportCol7 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol7 == null) {
                break missingId;
            }

            id = R.id.exportCol8;
            CheckBox exportCol8 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol8 == null) {
                break missingId;
            }

            id = R.id.exportCol9;
            CheckBox exportCol9 = ViewBindings.findChildViewById(rootView, id);
            if (exportCol9 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView52;
            ImageView imageView52 = ViewBindings.findChildViewById(rootView, id);
            if (imageView52 == null) {
                break missingId;
            }

            id = R.id.imageView53;
            ImageView imageView53 = ViewBindings.findChildViewById(rootView, id);
            if (imageView53 == null) {
                break missingId;
            }

            id = R.id.imageView54;
            ImageView imageView54 = ViewBindings.findChildViewById(rootView, id);
            if (imageView54 == null) {
                break missingId;
            }

            id = R.id.imageView5fx;
            ImageView imageView5fx = ViewBindings.findChildViewById(rootView, id);
            if (imageView5fx == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView191;
            TextView textView191 = ViewBindings.findChildViewById(rootView, id);
            if (textView191 == null) {
                break missingId;
            }

            id = R.id.textView1911;
            TextView textView1911 = ViewBindings.findChildViewById(rootView, id);
            if (textView1911 == null) {
                break missingId;
            }

            id = R.id.textView1912;
            TextView textView1912 = ViewBindings.findChildViewById(rootView, id);
            if (textView1912 == null) {
                break missingId;
            }

            // Last lookup; passing it means every looked-up view exists, and aedParent already
            // came from the root.
            id = R.id.textView1913;
            TextView textView1913 = ViewBindings.findChildViewById(rootView, id);
            if (textView1913 == null) {
                break missingId;
            }

            // rootView is cast again for the root field; this cannot fail because the same cast
            // already succeeded for aedParent.
            return new ActivityExportBinding((CoordinatorLayout) rootView, aeColumns, aePdfType, aePdfType1,
                    aePdfType2, aePdfTypeTitle, aedAppBar, aedParent, aedResult, aedSortL, aedSortT, aedToolbar,
                    aedTypeL, aedTypeT, deE1, dePerid, dePeridLL, ec1, ec2, ec3, ec4, ec5, ec6, ec7, ec8,
                    exportChartsText, exportCol1, exportCol10, exportCol2, exportCol3, exportCol4, exportCol5,
                    exportCol6, exportCol7, exportCol8, exportCol9, imageView4, imageView52, imageView53, imageView54,
                    imageView5fx, imageView8, imageView9, textView18, textView191, textView1911, textView1912,
                    textView1913);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the ID's resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate declare nothing, but a layout lacking any
        // required view crashes at bind time rather than later on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
