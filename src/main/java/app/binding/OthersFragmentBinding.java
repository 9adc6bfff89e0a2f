/*
 * Holds the others screen's views, found by id in fragment_others, together with a nested
 * MediaSelectionBarBinding for the selection bar. inflate builds the tree without attaching it,
 * adds it to the parent when asked, and passes each child it looks up to the private constructor.
 * The constructor then finds bottomLayout itself and binds the selection bar from that view. No
 * lookup is checked, so the layout must contain every id for the @NonNull fields to hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** Binding for fragment_others: toolbar with sort, folder tabs over their pages, the empty state, the selection bar. */
public final class OthersFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout otherTopLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatImageView imgSort;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager othersViewPager;

    @NonNull
    public final LinearLayout noFileLayout;

    /** The selection bar (media_selection_bar), shown while files are selected. */
    @NonNull
    public final View bottomLayout;

    /**
     * Built in the constructor from bottomLayout, so it depends on that lookup having found a
     * view.
     */
    @NonNull
    public final MediaSelectionBarBinding selectionBar;

    private OthersFragmentBinding(LinearLayout rootView, FrameLayout otherTopLayout, MaterialToolbar toolbar, AppCompatImageView imgSort, TabLayout tabLayout, ViewPager othersViewPager, LinearLayout noFileLayout) {
        this.rootView = rootView;
        this.otherTopLayout = otherTopLayout;
        this.toolbar = toolbar;
        this.imgSort = imgSort;
        this.tabLayout = tabLayout;
        this.othersViewPager = othersViewPager;
        this.noFileLayout = noFileLayout;
        // Searched from rootView rather than passed in. It must come before the next line, which
        // binds the selection bar from this view.
        this.bottomLayout = rootView.findViewById(R.id.bottomLayout);
        this.selectionBar = MediaSelectionBarBinding.bind(bottomLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OthersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so the result is the layout's root and not the parent; attaching
        // happens just below.
        View root = inflater.inflate(R.layout.fragment_others, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a LinearLayout root, and each findViewById searches the whole tree under
        // root.
        return new OthersFragmentBinding((LinearLayout) root,
                root.findViewById(R.id.otherTopLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.imgSort),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.othersViewPager),
                root.findViewById(R.id.noFileLayout));
    }
}
