/*
 * Holds the views of fragment_detail_video: a frame layout, the constraint layout that is the
 * root, the toolbar and a fast-scrolling list of videos. Its constructor is public and takes views
 * already found, and inflate hands all its arguments to DetailVideoInflater, which returns the
 * finished binding. getRoot gives the constraint layout, not topLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.melvalio.example.presentation.media.detail.DetailVideoInflater;

/** Binding of fragment_detail_video: the toolbar above one folder's videos. */
public final class FragmentDetailVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar detailVideoToolbar;

    @NonNull
    public final FastScrollRecyclerView detailVideosRecyclerView;

    /**
     * Stores the four views as given, with no lookup or check of its own.
     */
    public FragmentDetailVideoBinding(@NonNull FrameLayout topLayout, @NonNull ConstraintLayout rootView,
            @NonNull MaterialToolbar detailVideoToolbar, @NonNull FastScrollRecyclerView detailVideosRecyclerView) {
        this.topLayout = topLayout;
        this.rootView = rootView;
        this.detailVideoToolbar = detailVideoToolbar;
        this.detailVideosRecyclerView = detailVideosRecyclerView;
    }

    @NonNull
    public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent and attachToParent are passed through unchanged.
        return DetailVideoInflater.INSTANCE.inflate(inflater, parent, attachToParent);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is the constraint layout, so whoever attaches this binding attaches that view.
        return rootView;
    }
}
