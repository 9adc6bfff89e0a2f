/*
 * Binds a layout whose root is a ConstraintLayout holding a single card view. inflate builds the
 * layout, optionally adds it to a parent, and wraps the root and the card in a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;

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

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView means inflate always returns the inflated root.
        // Passing true would make LayoutInflater return the parent instead, and the cast below
        // would then apply to the wrong view.
        View root = inflater.inflate(R.layout.item_recent_more, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        // The root is cast to ConstraintLayout, so the top element of the layout must be one.
        return new CardBinding((ConstraintLayout) root, root.findViewById(R.id.cardView));
    }
}
