/*
 * Gives typed access to the PDF viewer's more sheet. inflate builds pdf_menu without attaching it,
 * adds it to the parent when asked, and then looks up the night switch and the five text rows by
 * id. It hands those views to the private constructor. None of the lookups is checked, so each id
 * must exist and the root must be a LinearLayout for the fields to be usable.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** Binding for pdf_menu, the PDF viewer's more sheet: night mode and the five actions. */
public final class PdfMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchMaterial switchNight;

    @NonNull
    public final MaterialTextView txtGoToPage;

    @NonNull
    public final MaterialTextView txtRename;

    @NonNull
    public final MaterialTextView txtShare;

    @NonNull
    public final MaterialTextView txtInfo;

    @NonNull
    public final MaterialTextView txtPrint;

    /**
     * Private, so inflate is the only way to get an instance; the constructor only stores the
     * views it is given.
     */
    private PdfMenuBinding(LinearLayout rootView, SwitchMaterial switchNight,
            MaterialTextView txtGoToPage, MaterialTextView txtRename, MaterialTextView txtShare,
            MaterialTextView txtInfo, MaterialTextView txtPrint) {
        this.rootView = rootView;
        this.switchNight = switchNight;
        this.txtGoToPage = txtGoToPage;
        this.txtRename = txtRename;
        this.txtShare = txtShare;
        this.txtInfo = txtInfo;
        this.txtPrint = txtPrint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the sheet's own root; the addView below attaches
        // it only on request.
        View root = inflater.inflate(R.layout.pdf_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the constructor's order: switch, then go-to-page, rename, share, info,
        // print. Swapping two of the same-typed text views would still compile but would wire the
        // wrong row.
        return new PdfMenuBinding((LinearLayout) root, root.findViewById(R.id.switchNight),
                root.findViewById(R.id.txtGoToPage), root.findViewById(R.id.txtRename),
                root.findViewById(R.id.txtShare), root.findViewById(R.id.txtInfo),
                root.findViewById(R.id.txtPrint));
    }
}
