/*
 * Binds a loading skeleton: a ConstraintLayout root that must contain a view with ID shimmer_view.
 * bind requires that child and stores the root as both rootView and shimmerLayout, so the two
 * fields point to the same object. FolderListBinding.inflate calls bind on its included skeleton.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View shimmerView;
    @NonNull
    public final ConstraintLayout shimmerLayout;

    public ShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View shimmerView, @NonNull ConstraintLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * shimmerView is kept as a plain View, so any View subclass under shimmer_view satisfies the
     * lookup without a cast.
     */
    @NonNull
    public static ShimmerBinding bind(@NonNull View view) {
        View shimmerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shimmer_view);
        if (shimmerView != null) {
            // The root layout also serves as the shimmer layout
            return new ShimmerBinding((ConstraintLayout) view, shimmerView, (ConstraintLayout) view);
        }
        // There is only one lookup, so the ID goes straight into the message rather than being
        // tracked in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shimmer_view)));
    }
}
