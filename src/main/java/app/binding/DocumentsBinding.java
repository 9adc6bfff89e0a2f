/*
 * Holds the document screen's toolbar, tabs, pager and empty-state view, together with the
 * selection bar and its more menu. inflate resolves the first group by id. The constructor then
 * looks up the selection bar and menu under the root and wraps each in a nested binding, so the
 * selection bar view is reached both through docMenuLayout and through selectionBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** Binding for fragment_documents: the toolbar, the All / Folders tabs and their pager, the selection bar and its menu. */
public final class DocumentsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /** Shown until the pages are set up. */
    @NonNull
    public final LinearLayout noFileLayout;

    /** The selection bar (media_selection_bar), shown while documents are selected. */
    @NonNull
    public final View docMenuLayout;

    @NonNull
    public final MediaSelectionBarBinding selectionBar;

    /** The selection's more menu (selection_menu_layout), gone until opened. */
    @NonNull
    public final SelectionMenuBinding selectionMenuLayout;

    private DocumentsBinding(CoordinatorLayout rootView, MaterialToolbar toolbar, TabLayout tabLayout,
            ViewPager viewPager, LinearLayout noFileLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.noFileLayout = noFileLayout;
        // Assigned first because the next line builds the selection bar binding from this view.
        this.docMenuLayout = rootView.findViewById(R.id.docMenuLayout);
        this.selectionBar = MediaSelectionBarBinding.bind(docMenuLayout);
        // The menu's own view is not kept in a field of this class; only its binding is stored.
        this.selectionMenuLayout = SelectionMenuBinding.bind(rootView.findViewById(R.id.selectionMenuLayout));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The cast in the return requires the layout's top element to be a CoordinatorLayout.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DocumentsBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager),
                root.findViewById(R.id.noFileLayout));
    }
}
