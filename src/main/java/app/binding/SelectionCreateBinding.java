/*
 * Binds a RelativeLayout whose single required child is a MaterialTextView stored as tvtitle. bind
 * looks that child up under the ID txtSelectionCreate, so the field name and the resource ID
 * differ. A missing child raises NullPointerException naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class SelectionCreateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MaterialTextView tvtitle;

    public SelectionCreateBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView tvtitle) {
        this.rootView = rootView;
        this.tvtitle = tvtitle;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast to RelativeLayout, so bind must receive the layout's own root view; any
     * other class throws ClassCastException.
     */
    @NonNull
    public static SelectionCreateBinding bind(@NonNull View view) {
        int i = R.id.txtSelectionCreate;
        MaterialTextView tvtitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtSelectionCreate);
        if (tvtitle != null) {
            return new SelectionCreateBinding((RelativeLayout) view, tvtitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
