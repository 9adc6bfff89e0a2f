/*
 * Holds the rating dialog's star bar and its two buttons. inflate creates dialog_ratings without
 * attaching it, adds it to the parent on request, and hands the three unchecked lookups to the
 * private constructor. The layout's root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;

/** Binding for dialog_ratings: the stars, and the later (or exit) and rate buttons. */
public final class RatingsDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final MaterialButton btnLater;

    @NonNull
    public final MaterialButton btnRate;

    private RatingsDialogBinding(LinearLayout rootView, RatingBar ratingBar, MaterialButton btnLater,
            MaterialButton btnRate) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.btnLater = btnLater;
        this.btnRate = btnRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the dialog's root; the addView below attaches it
        // only when asked.
        View root = inflater.inflate(R.layout.dialog_ratings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // btnLater and btnRate are both MaterialButtons, so the argument order alone decides which
        // field gets which, and it must match the constructor.
        return new RatingsDialogBinding((LinearLayout) root,
                root.findViewById(R.id.ratingBar),
                root.findViewById(R.id.btnLater),
                root.findViewById(R.id.btnRate));
    }
}
