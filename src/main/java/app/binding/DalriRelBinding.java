/*
 * Holds the views of a tabbed pager screen: its top frame, toolbar, tabs, pager and empty layout,
 * plus the selection bar and its menu. inflate finds the first five by id. The constructor then
 * searches the root again for the two selection views and wraps them in nested bindings, so those
 * fields are set only after the root is fully inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** Binding for fragment_dalri_rel: toolbar, archive and APK folder tabs over their pages, the empty state. */
public final class DalriRelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout dalriRelTopLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager dalriRelViewPager;

    @NonNull
    public final LinearLayout noFileLayout;

    /** The selection bar (media_selection_bar), shown while files are selected. */
    @NonNull
    public final View zipMenuLayout;

    @NonNull
    public final MediaSelectionBarBinding selectionBar;

    /** The selection's more menu, hidden until shown. */
    @NonNull
    public final SelectionMenuBinding selectionMenuLayout;

    private DalriRelBinding(LinearLayout rootView, FrameLayout dalriRelTopLayout, MaterialToolbar toolbar, TabLayout tabLayout, ViewPager dalriRelViewPager, LinearLayout noFileLayout) {
        this.rootView = rootView;
        this.dalriRelTopLayout = dalriRelTopLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.dalriRelViewPager = dalriRelViewPager;
        this.noFileLayout = noFileLayout;
        // Must run before the next line, because the selection bar binding is created from the
        // view stored here. Both fields therefore reference the same view.
        this.zipMenuLayout = rootView.findViewById(R.id.zipMenuLayout);
        this.selectionBar = MediaSelectionBarBinding.bind(zipMenuLayout);
        // The menu view is not kept as its own field; only its binding is, reached through
        // selectionMenuLayout.
        this.selectionMenuLayout = SelectionMenuBinding.bind(rootView.findViewById(R.id.selectionMenuLayout));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DalriRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_dalri_rel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DalriRelBinding((LinearLayout) root,
                root.findViewById(R.id.dalriRelTopLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.dalriRelViewPager),
                root.findViewById(R.id.noFileLayout));
    }
}
