package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a ConstraintLayout root with one MaterialCardView; both are set once in the constructor
 * and never change.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    public CardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
