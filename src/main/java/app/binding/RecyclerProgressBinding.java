/*
 * Binds the same recycler_progress layout that RecyclerCardBinding uses, with the same views,
 * constructor order and lookups. Only the order in which the fields are declared differs. inflate
 * finds a container, a progress bar, a list and a card under a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;

public final class RecyclerProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Parameters are positional: container, progress bar, root, list, then card. pageIndicator
     * becomes progressBar, rootContainer becomes rootView, and cardShimmer becomes cardView.
     */
    public RecyclerProgressBinding(@NonNull LinearLayout containerLayout,
            @NonNull ProgressBar pageIndicator, @NonNull ConstraintLayout rootContainer,
            @NonNull RecyclerView recyclerView, @NonNull MaterialCardView cardShimmer) {
        this.rootView = rootContainer;
        this.recyclerView = recyclerView;
        this.progressBar = pageIndicator;
        this.cardView = cardShimmer;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates recycler_progress: the list, its loading bar, the scroll-up card, the empty note. */
    @NonNull
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the cast below applies to the root itself and not to
        // the parent.
        View root = inflater.inflate(R.layout.recycler_progress, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        // The root is passed third, matching the constructor's order.
        return new RecyclerProgressBinding(root.findViewById(R.id.containerLayout),
                root.findViewById(R.id.progressBar), (ConstraintLayout) root,
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.cardView));
    }
}
