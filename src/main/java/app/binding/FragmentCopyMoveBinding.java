/*
 * Holds typed views of the copy/move target layout: a toolbar, a selection text, four destination
 * cards and a size text. inflate builds the layout and passes its root to the private constructor.
 * The constructor resolves every child through require, and the first absent id stops construction
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The copy/move target screen (layout fragment_copy_move): what is picked, and where it can go. */
public final class FragmentCopyMoveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView selectionText;
    @NonNull
    public final MaterialCardView internalStorageCard;
    @NonNull
    public final MaterialCardView sdCardCard;
    @NonNull
    public final MaterialCardView safeFolderCard;
    @NonNull
    public final MaterialTextView safeSizeText;
    @NonNull
    public final MaterialCardView cloudCard;

    /**
     * Lookups run in field order, so the earliest missing id in this list is the one reported.
     * Field names differ from the layout ids; for example, toolbar comes from copyMoveToolbar and
     * cloudCard from copyMoveCloud.
     */
    private FragmentCopyMoveBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = require(rootView, R.id.copyMoveToolbar);
        selectionText = require(rootView, R.id.txtCopyMoveSelection);
        internalStorageCard = require(rootView, R.id.copyMoveInternal);
        sdCardCard = require(rootView, R.id.copyMoveSdCard);
        safeFolderCard = require(rootView, R.id.copyMoveSafeFolder);
        safeSizeText = require(rootView, R.id.txtSafeSize);
        cloudCard = require(rootView, R.id.copyMoveCloud);
    }

    /**
     * T is inferred from the field being assigned, so this method checks only for null. A view of
     * the wrong type fails with ClassCastException at the assignment in the constructor, not here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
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
    public static FragmentCopyMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens by hand, so a null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_copy_move, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's top element to be a LinearLayout; every child lookup then
        // happens inside the constructor.
        return new FragmentCopyMoveBinding((LinearLayout) root);
    }
}
