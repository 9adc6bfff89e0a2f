/*
 * Binds an already inflated more_menu LinearLayout with five required text rows. bind, the only
 * factory, looks each ID up in a loop and throws on the first one absent. It then passes the found
 * views to the private constructor by position. The array order in bind and the constructor's
 * parameter order must therefore agree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The "more" menu of a file list's selection bar (layout more_menu): rename, details, open with,
 * zip and safe folder, each a text row.
 */
public final class MoreMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView txtSelectionDetail;

    @NonNull
    public final MaterialTextView txtSelectionOpenWith;

    @NonNull
    public final MaterialTextView txtSelectionRename;

    @NonNull
    public final MaterialTextView txtSelectionSafe;

    @NonNull
    public final MaterialTextView txtSelectionZip;

    private MoreMenuBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView txtSelectionDetail, @NonNull MaterialTextView txtSelectionOpenWith,
            @NonNull MaterialTextView txtSelectionRename, @NonNull MaterialTextView txtSelectionSafe,
            @NonNull MaterialTextView txtSelectionZip) {
        this.rootView = rootView;
        this.txtSelectionDetail = txtSelectionDetail;
        this.txtSelectionOpenWith = txtSelectionOpenWith;
        this.txtSelectionRename = txtSelectionRename;
        this.txtSelectionSafe = txtSelectionSafe;
        this.txtSelectionZip = txtSelectionZip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreMenuBinding bind(@NonNull View view) {
        // The order of this array is the contract with the constructor call below: index 0 is
        // detail, 1 is open with, 2 is rename, 3 is txtSelectionSafe and 4 is zip. Reordering one
        // without the other would silently put views into the wrong fields.
        int[] ids = {R.id.txtSelectionDetail, R.id.txtSelectionOpenWith, R.id.txtSelectionRename,
                R.id.txtSelectionSafe, R.id.txtSelectionZip};
        MaterialTextView[] views = new MaterialTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below view, not view itself. Example: with txtSelectionRename absent,
            // iterations 0 and 1 fill views[0] and views[1], iteration 2 gets null and throws
            // naming that ID, and the last two rows are never searched.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Every entry is non-null here because the loop throws otherwise. A view that is not a
        // LinearLayout fails the cast with ClassCastException.
        return new MoreMenuBinding((LinearLayout) view, views[0], views[1], views[2], views[3], views[4]);
    }
}
