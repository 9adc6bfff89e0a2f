/*
 * Inflates dialog_language_picker and binds its LinearLayout root, its RecyclerView list and two
 * MaterialButtons, named btnCancel and btnDone. inflate is the only factory. It does the lookups
 * inline and passes them to a private constructor, so no missing-view check runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;

/** Binding for dialog_language_picker: the language list and the cancel and done buttons. */
public final class LanguagePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final MaterialButton btnDone;

    private LanguagePickerBinding(LinearLayout rootView, RecyclerView list, MaterialButton btnCancel,
            MaterialButton btnDone) {
        this.rootView = rootView;
        this.list = list;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_language_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById infers its view type from the matching constructor parameter. A view
        // of another type throws ClassCastException at the call, and an absent ID is passed on as
        // null.
        return new LanguagePickerBinding((LinearLayout) root,
                root.findViewById(R.id.list),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.btnDone));
    }
}
