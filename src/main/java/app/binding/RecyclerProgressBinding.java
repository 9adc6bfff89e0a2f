package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
     * The root is the third argument, after containerLayout and pageIndicator. pageIndicator
     * becomes progressBar and cardShimmer becomes cardView, so callers must pass these by
     * position.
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

}
