/*
 * Inflates the activity_product_add layout, or takes a view tree already built from it, and
 * resolves 23 child views by ID into public final fields so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so every instance holds a full set of non-null views. bind checks the IDs in a
 * fixed order, stops at the first one absent from the tree and throws with that ID's resource
 * name. The root must be a CoordinatorLayout or the final cast in bind fails, and instances keep
 * no state beyond these view references.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taltelin.msugar.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; beyond the lookups in bind it holds no logic.
 */
public final class ActivityProductAddBinding implements ViewBinding {
    /**
     * Private root of the view tree, returned with its concrete type by getRoot; bind casts the
     * view it is given to this type before storing it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is final and set once in the constructor, and bind never passes null,
     * so callers may read any of them without null checks for the life of the binding.
     */
    @NonNull
    public final ProgressBar apaCBel;

    @NonNull
    public final EditText apaCBelT;

    @NonNull
    public final ProgressBar apaCCarb;

    @NonNull
    public final EditText apaCCarbT;

    @NonNull
    public final ProgressBar apaCFat;

    @NonNull
    public final EditText apaCFatT;

    @NonNull
    public final TextView apaError1;

    @NonNull
    public final EditText apaKcal;

    @NonNull
    public final TextView apaKcalResult;

    @NonNull
    public final TextView apaKcalResultT;

    @NonNull
    public final TextInputEditText apaName;

    @NonNull
    public final TextInputLayout apaNameL;

    @NonNull
    public final MaterialToolbar apaToolbar;

    @NonNull
    public final TextView dfaDelete;

    @NonNull
    public final ImageView dfaPortionGet;

    @NonNull
    public final TextView dfaPortionName;

    @NonNull
    public final EditText dfaPortionSize;

    @NonNull
    public final Button dfaSet;

    @NonNull
    public final TextView textView411;

    @NonNull
    public final TextView textView412;

    @NonNull
    public final TextView textView46;

    @NonNull
    public final TextView textView50;

    @NonNull
    public final TextView textView51;

    /**
     * Private, so bind is the only way to build an instance, and it stores views bind has already
     * checked; several parameters share a type (TextView, EditText), so swapping two arguments
     * here or in bind still compiles but wires a field to the wrong view.
     */
    private ActivityProductAddBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar apaCBel,
            @NonNull EditText apaCBelT, @NonNull ProgressBar apaCCarb, @NonNull EditText apaCCarbT,
            @NonNull ProgressBar apaCFat, @NonNull EditText apaCFatT, @NonNull TextView apaError1,
            @NonNull EditText apaKcal, @NonNull TextView apaKcalResult, @NonNull TextView apaKcalResultT,
            @NonNull TextInputEditText apaName, @NonNull TextInputLayout apaNameL,
            @NonNull MaterialToolbar apaToolbar, @NonNull TextView dfaDelete, @NonNull ImageView dfaPortionGet,
            @NonNull TextView dfaPortionName, @NonNull EditText dfaPortionSize, @NonNull Button dfaSet,
            @NonNull TextView textView411, @NonNull TextView textView412, @NonNull TextView textView46,
            @NonNull TextView textView50, @NonNull TextView textView51) {
        this.rootView = rootView;
        this.apaCBel = apaCBel;
        this.apaCBelT = apaCBelT;
        this.apaCCarb = apaCCarb;
        this.apaCCarbT = apaCCarbT;
        this.apaCFat = apaCFat;
        this.apaCFatT = apaCFatT;
        this.apaError1 = apaError1;
        this.apaKcal = apaKcal;
        this.apaKcalResult = apaKcalResult;
        this.apaKcalResultT = apaKcalResultT;
        this.apaName = apaName;
        this.apaNameL = apaNameL;
        this.apaToolbar = apaToolbar;
        this.dfaDelete = dfaDelete;
        this.dfaPortionGet = dfaPortionGet;
        this.dfaPortionName = dfaPortionName;
        this.dfaPortionSize = dfaPortionSize;
        this.dfaSet = dfaSet;
        this.textView411 = textView411;
        this.textView412 = textView412;
        this.textView46 = textView46;
        this.textView50 = textView50;
        this.textView51 = textView51;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the stored root as a
     * CoordinatorLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the inflater has no parent to build LayoutParams
     * from and the root's layout parameters from the layout are not applied.
     */
    @NonNull
    public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root gets LayoutParams from it, always with
     * attachToRoot false; the returned View is then the layout root bind needs, not the parent
     * that inflate returns when it attaches.
     */
    @NonNull
    public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_add, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on
        // parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as it has this layout's IDs under a
     * CoordinatorLayout root.
     */
    @NonNull
    public static ActivityProductAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the first ID not found; for example, if apaCBel is found but apaCBelT is not,
        // id is the apaCBelT ID and the 21 later lookups are skipped.
        missingId: {
            id = R.id.apaCBel;
            // findChildViewById searches only the descendants of rootView and returns null when
            // nothing matches or when rootView is not a ViewGroup.
            ProgressBar apaCBel = ViewBindings.findChildViewById(rootView, id);
            if (apaCBel == null) {
                break missingId;
            }

            id = R.id.apaCBelT;
            EditText apaCBelT = ViewBindings.findChildViewById(rootView, id);
            if (apaCBelT == null) {
                break missingId;
            }

            id = R.id.apaCCarb;
            ProgressBar apaCCarb = ViewBindings.findChildViewById(rootView, id);
            if (apaCCarb == null) {
                break missingId;
            }

            id = R.id.apaCCarbT;
            EditText apaCCarbT = ViewBindings.findChildViewById(rootView, id);
            if (apaCCarbT == null) {
                break missingId;
            }

            id = R.id.apaCFat;
            ProgressBar apaCFat = ViewBindings.findChildViewById(rootView, id);
            if (apaCFat == null) {
                break missingId;
            }

            id = R.id.apaCFatT;
            EditText apaCFatT = ViewBindings.findChildViewById(rootView, id);
            if (apaCFatT == null) {
                break missingId;
            }

            id = R.id.apaError1;
            TextView apaError1 = ViewBindings.findChildViewById(rootView, id);
            if (apaError1 == null) {
                break missingId;
            }

            id = R.id.apaKcal;
            EditText apaKcal = ViewBindings.findChildViewById(rootView, id);
            if (apaKcal == null) {
                break missingId;
            }

            id = R.id.apaKcalResult;
            TextView apaKcalResult = ViewBindings.findChildViewById(rootView, id);
            if (apaKcalResult == null) {
                break missingId;
            }

            id = R.id.apaKcalResultT;
            TextView apaKcalResultT = ViewBindings.findChildViewById(rootView, id);
            if (apaKcalResultT == null) {
                break missingId;
            }

            id = R.id.apaName;
            TextInputEditText apaName = ViewBindings.findChildViewById(rootView, id);
            if (apaName == null) {
                break missingId;
            }

            id = R.id.apaNameL;
            TextInputLayout apaNameL = ViewBindings.findChildViewById(rootView, id);
            if (apaNameL == null) {
                break missingId;
            }

            id = R.id.apaToolbar;
            MaterialToolbar apaToolbar = ViewBindings.findChildViewById(rootView, id);
            if (apaToolbar == null) {
                break missingId;
            }

            id = R.id.dfaDelete;
            TextView dfaDelete = ViewBindings.findChildViewById(rootView, id);
            if (dfaDelete == null) {
                break missingId;
            }

            id = R.id.dfaPortionGet;
            ImageView dfaPortionGet = ViewBindings.findChildViewById(rootView, id);
            if (dfaPortionGet == null) {
                break missingId;
            }

            id = R.id.dfaPortionName;
            TextView dfaPortionName = ViewBindings.findChildViewById(rootView, id);
            if (dfaPortionName == null) {
                break missingId;
            }

            id = R.id.dfaPortionSize;
            EditText dfaPortionSize = ViewBindings.findChildViewById(rootView, id);
            if (dfaPortionSize == null) {
                break missingId;
            }

            id = R.id.dfaSet;
            Button dfaSet = ViewBindings.findChildViewById(rootView, id);
            if (dfaSet == null) {
                break missingId;
            }

            id = R.id.textView411;
            TextView textView411 = ViewBindings.findChildViewById(rootView, id);
            if (textView411 == null) {
                break missingId;
            }

            id = R.id.textView412;
            TextView textView412 = ViewBindings.findChildViewById(rootView, id);
            if (textView412 == null) {
                break missingId;
            }

            id = R.id.textView46;
            TextView textView46 = ViewBindings.findChildViewById(rootView, id);
            if (textView46 == null) {
                break missingId;
            }

            id = R.id.textView50;
            TextView textView50 = ViewBindings.findChildViewById(rootView, id);
            if (textView50 == null) {
                break missingId;
            }

            id = R.id.textView51;
            TextView textView51 = ViewBindings.findChildViewById(rootView, id);
            if (textView51 == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeed; the cast throws ClassCastException if a
            // view handed straight to bind has a root other than a CoordinatorLayout.
            return new ActivityProductAddBinding((CoordinatorLayout) rootView, apaCBel, apaCBelT, apaCCarb,
                    apaCCarbT, apaCFat, apaCFatT, apaError1, apaKcal, apaKcalResult, apaKcalResultT, apaName,
                    apaNameL, apaToolbar, dfaDelete, dfaPortionGet, dfaPortionName, dfaPortionSize, dfaSet,
                    textView411, textView412, textView46, textView50, textView51);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message and
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, with the view's name, instead of surfacing
        // later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
