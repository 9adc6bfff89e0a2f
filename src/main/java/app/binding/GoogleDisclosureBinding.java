/*
 * Inflates layout_google_disclosure and binds its single MaterialTextView, txtLol, under a
 * LinearLayout root. inflate both creates and checks the view, throwing NullPointerException with
 * the resource name when txtLol is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class GoogleDisclosureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView txtLol;

    public GoogleDisclosureBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView txtLol) {
        this.rootView = rootView;
        this.txtLol = txtLol;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoogleDisclosureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root's layout attributes from XML are not turned into
        // layout params until a caller adds the view to a container.
        View view = layoutInflater.inflate(R.layout.layout_google_disclosure, null, false);
        int i = R.id.txtLol;
        MaterialTextView txtLol = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtLol);
        if (txtLol != null) {
            return new GoogleDisclosureBinding((LinearLayout) view, txtLol);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
