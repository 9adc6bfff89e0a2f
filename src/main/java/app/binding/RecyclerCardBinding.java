package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RecyclerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Same argument order as RecyclerProgressBinding: the root is third, pageIndicator becomes
     * progressBar and cardShimmer becomes cardView.
     */
    public RecyclerCardBinding(@NonNull LinearLayout containerLayout,
            @NonNull ProgressBar pageIndicator, @NonNull ConstraintLayout rootContainer,
            @NonNull RecyclerView recyclerView, @NonNull MaterialCardView cardShimmer) {
        this.rootView = rootContainer;
        this.recyclerView = recyclerView;
        this.cardView = cardShimmer;
        this.progressBar = pageIndicator;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
