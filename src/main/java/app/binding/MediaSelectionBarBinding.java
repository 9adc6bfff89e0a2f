/*
 * Wraps an already inflated media_selection_bar, a LinearLayout whose nine text actions are found
 * once in the constructor. bind is the only way in, and MediaBinding calls it with its
 * videoMenuLayout view. The lookups are plain findViewById calls, so an absent ID leaves its field
 * null rather than throwing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

/** Binding for media_selection_bar: the bar under a category's pages while files are selected. */
public final class MediaSelectionBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView txtCopy;

    @NonNull
    public final MaterialTextView txtMove;

    @NonNull
    public final MaterialTextView txtTrash;

    @NonNull
    public final MaterialTextView txtDelete;

    @NonNull
    public final MaterialTextView txtZip;

    @NonNull
    public final MaterialTextView txtShare;

    /** The more actions (details, safe folder, rename): gone until a screen joins them. */
    @NonNull
    public final MaterialTextView txtDetail;

    @NonNull
    public final MaterialTextView txtSafe;

    @NonNull
    public final MaterialTextView txtRename;

    /**
     * findViewById searches the whole bar including the root, so the actions may sit at any depth
     * inside it.
     */
    private MediaSelectionBarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.txtCopy = rootView.findViewById(R.id.txtCopy);
        this.txtMove = rootView.findViewById(R.id.txtMove);
        this.txtTrash = rootView.findViewById(R.id.txtTrash);
        this.txtDelete = rootView.findViewById(R.id.txtDelete);
        this.txtZip = rootView.findViewById(R.id.txtZip);
        this.txtShare = rootView.findViewById(R.id.txtShare);
        // The last three fields are found by IDs with a Bar prefix (txtBarDetail, txtBarSafe,
        // txtBarRename), which differ from their field names.
        this.txtDetail = rootView.findViewById(R.id.txtBarDetail);
        this.txtSafe = rootView.findViewById(R.id.txtBarSafe);
        this.txtRename = rootView.findViewById(R.id.txtBarRename);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaSelectionBarBinding bind(@NonNull View view) {
        // A view that is not a LinearLayout fails this cast with ClassCastException. A null view
        // passes the cast and fails at the first findViewById in the constructor.
        return new MediaSelectionBarBinding((LinearLayout) view);
    }
}
