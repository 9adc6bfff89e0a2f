/*
 * Holds one search history row: its RelativeLayout root, the text view with the entry and the
 * image that deletes it. The public constructor only stores the three views it receives, and
 * getRoot hands back the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Binding for search_list_item: a past search and its remove button (built by SearchAdapter). */
public final class SearchItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView imgSearchDel;
    @NonNull
    public final MaterialTextView txtName;

    /**
     * The two child views have different types, so the compiler catches swapped arguments.
     */
    public SearchItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgSearchDel,
            @NonNull MaterialTextView txtName) {
        this.rootView = rootView;
        this.imgSearchDel = imgSearchDel;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
