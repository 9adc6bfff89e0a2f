/*
 * Gives the archive-result dialog typed handles to its text rows and OK button. inflate creates
 * the tree from the layout, attaches it to parent only on request, and looks up each child by id
 * under that tree before the constructor stores them. The root field is private, unlike in several
 * sibling bindings, so the root is reachable only through getRoot.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for dialog_archive_detail: a title, then the name, location and size of an archive
 * made or a folder extracted, and the OK button.
 */
public final class ArchiveDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView locationText;

    @NonNull
    public final MaterialTextView sizeText;

    @NonNull
    public final MaterialButton btnOk;

    private ArchiveDetailBinding(LinearLayout rootView, MaterialTextView titleText,
            MaterialTextView nameText, MaterialTextView locationText, MaterialTextView sizeText,
            MaterialButton btnOk) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameText = nameText;
        this.locationText = locationText;
        this.sizeText = sizeText;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps parent's layout params while deciding
        // attachment here. A null parent with attachToParent true throws once addView is reached.
        View root = inflater.inflate(R.layout.dialog_archive_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById searches the whole inflated subtree, so ids must be unique within
        // dialog_archive_detail for the right row to be taken.
        return new ArchiveDetailBinding((LinearLayout) root,
                root.findViewById(R.id.titleText),
                root.findViewById(R.id.nameText),
                root.findViewById(R.id.locationText),
                root.findViewById(R.id.sizeText),
                root.findViewById(R.id.btnOk));
    }
}
