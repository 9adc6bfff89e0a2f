/*
 * Holds the sort sheet's six radio buttons and its cancel and apply buttons. inflate builds
 * sort_menu without attaching it, adds it to the parent when asked, and passes the root to the
 * private constructor. The constructor fetches each child through require, which throws on the
 * first missing id, so a returned binding always has all eight views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;

/** The sort sheet (layout sort_menu): four sort types, two orders, cancel and apply. */
public final class SortMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RadioButton nameRB;
    @NonNull
    public final RadioButton dateRB;
    @NonNull
    public final RadioButton sizeRB;
    @NonNull
    public final RadioButton typeRB;
    @NonNull
    public final RadioButton ascRB;
    @NonNull
    public final RadioButton descRB;
    @NonNull
    public final MaterialButton btnFilterCancel;
    @NonNull
    public final MaterialButton btnFilterApply;

    /**
     * Lookups run in field order, so when two ids are missing the exception names the earlier one;
     * for example, dateRB is reported before descRB.
     */
    private SortMenuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.nameRB = require(rootView, R.id.nameRB);
        this.dateRB = require(rootView, R.id.dateRB);
        this.sizeRB = require(rootView, R.id.sizeRB);
        this.typeRB = require(rootView, R.id.typeRB);
        this.ascRB = require(rootView, R.id.ascRB);
        this.descRB = require(rootView, R.id.descRB);
        this.btnFilterCancel = require(rootView, R.id.btnFilterCancel);
        this.btnFilterApply = require(rootView, R.id.btnFilterApply);
    }

    /**
     * T is inferred from the field being assigned, so the cast to RadioButton or MaterialButton
     * happens at that assignment, and a view of another class under the id throws
     * ClassCastException there.
     */
    private static <T extends View> T require(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the package:type/name form, so the message ends in something
            // like id/ascRB.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached, so the result is the sheet's root and not the parent.
        View root = inflater.inflate(R.layout.sort_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new SortMenuBinding((LinearLayout) root);
    }
}
