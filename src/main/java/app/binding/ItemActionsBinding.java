/*
 * Binds a LinearLayout action strip holding five LinearLayout items for copy, delete, more, move
 * and share. bind checks the children in that fixed order and builds the binding only after all
 * five are found. A failure therefore reports the first missing item in this sequence. getRoot
 * returns the strip itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

public final class ItemActionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout imgCopy;
    @NonNull
    public final LinearLayout imgDelete;
    @NonNull
    public final LinearLayout imgMore;
    @NonNull
    public final LinearLayout imgMove;
    @NonNull
    public final LinearLayout imgShare;

    public ItemActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imgCopy, @NonNull LinearLayout imgDelete, @NonNull LinearLayout imgMore, @NonNull LinearLayout imgMove, @NonNull LinearLayout imgShare) {
        this.rootView = rootView;
        this.imgCopy = imgCopy;
        this.imgDelete = imgDelete;
        this.imgMore = imgMore;
        this.imgMove = imgMove;
        this.imgShare = imgShare;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the previous success, so later IDs are never searched once one
     * fails. For example, if imgDelete and imgShare are both absent, only imgDelete is reported.
     */
    @NonNull
    public static ItemActionsBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup to the ID about to be searched, which keeps it
        // in step with whichever branch fails.
        int i = R.id.imgCopy;
        LinearLayout imgCopy = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgCopy);
        if (imgCopy != null) {
            i = R.id.imgDelete;
            LinearLayout imgDelete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgDelete);
            if (imgDelete != null) {
                i = R.id.imgMore;
                LinearLayout imgMore = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgMore);
                if (imgMore != null) {
                    i = R.id.imgMove;
                    LinearLayout imgMove = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgMove);
                    if (imgMove != null) {
                        i = R.id.imgShare;
                        LinearLayout imgShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgShare);
                        if (imgShare != null) {
                            return new ItemActionsBinding((LinearLayout) view, imgCopy, imgDelete, imgMore, imgMove, imgShare);
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the full resource name of i. It is raised as
        // NullPointerException, so callers receive it as an unchecked error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
