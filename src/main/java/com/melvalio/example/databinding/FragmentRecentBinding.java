/*
 * Gives typed access to the views of the recent screen's layout, four of which are included
 * sub-layouts with bindings of their own. inflate builds the tree without attaching it and adds it
 * to the parent on request. It then looks up each view by id and wraps the roots of the included
 * layouts: it calls bind on NativeAdLayoutBinding, SelectionMenuBinding and
 * IncludeBottomBarBinding, and the EmptyStateBinding constructor. All of these go to the private
 * constructor, and every field is final and set once.
 */
package com.melvalio.example.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.EmptyStateBinding;
import app.binding.IncludeBottomBarBinding;
import app.binding.NativeAdLayoutBinding;
import app.binding.SelectionMenuBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_recent: the toolbar (and the search bar over it), the recent list with its
 * empty view, the native ad row, the selection bar (sections A to E) and its selection menu.
 */
public final class FragmentRecentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout recentTopLayout;

    @NonNull
    public final MaterialToolbar mainToolbar;

    @NonNull
    public final LinearLayout searchToolbar;

    @NonNull
    public final AppCompatImageView searchBack;

    @NonNull
    public final AppCompatEditText edtSearch;

    @NonNull
    public final AppCompatImageView imgClearText;

    @NonNull
    public final NativeAdLayoutBinding nativeLayout;

    /** The placeholder shown while the native ad loads. */
    @NonNull
    public final IncludeBottomBarBinding shimmer;

    @NonNull
    public final RecyclerView recentRecyclerView;

    @NonNull
    public final EmptyStateBinding emptyView;

    /**
     * Typed only as View, so a caller can change its visibility or listeners but must cast it to
     * reach anything specific to its class.
     */
    @NonNull
    public final View imageMenuLayout;

    @NonNull
    public final SelectionMenuBinding selectionMenuLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView sectionA;

    @NonNull
    public final TextView sectionB;

    @NonNull
    public final TextView sectionC;

    @NonNull
    public final TextView sectionD;

    @NonNull
    public final TextView sectionE;

    /**
     * Parameters are matched by position, not by field order. shimmer comes last here, although
     * its field is declared earlier, so inflate must pass its values in this same order or views
     * land in the wrong fields.
     */
    private FragmentRecentBinding(LinearLayout rootView, FrameLayout recentTopLayout, MaterialToolbar mainToolbar,
            LinearLayout searchToolbar, AppCompatImageView searchBack, AppCompatEditText edtSearch,
            AppCompatImageView imgClearText, NativeAdLayoutBinding nativeLayout, RecyclerView recentRecyclerView,
            EmptyStateBinding emptyView, View imageMenuLayout, SelectionMenuBinding selectionMenuLayout,
            LinearLayout headerLayout, TextView sectionA, TextView sectionB, TextView sectionC, TextView sectionD,
            TextView sectionE, IncludeBottomBarBinding shimmer) {
        this.rootView = rootView;
        this.recentTopLayout = recentTopLayout;
        this.mainToolbar = mainToolbar;
        this.searchToolbar = searchToolbar;
        this.searchBack = searchBack;
        this.edtSearch = edtSearch;
        this.imgClearText = imgClearText;
        this.nativeLayout = nativeLayout;
        this.recentRecyclerView = recentRecyclerView;
        this.emptyView = emptyView;
        this.imageMenuLayout = imageMenuLayout;
        this.selectionMenuLayout = selectionMenuLayout;
        this.headerLayout = headerLayout;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.sectionC = sectionC;
        this.sectionD = sectionD;
        this.sectionE = sectionE;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflates unattached so that the call always returns the layout's own root,
        // which the lookups below start from.
        View root = inflater.inflate(R.layout.fragment_recent, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // The root must be a LinearLayout for this cast. Each included layout is wrapped from the
        // view that its id lookup returns, so its bindings see that sub-tree and not the whole
        // screen.
        return new FragmentRecentBinding((LinearLayout) root,
                root.findViewById(R.id.recentTopLayout),
                root.findViewById(R.id.mainToolbar),
                root.findViewById(R.id.searchToolbar),
                root.findViewById(R.id.searchBack),
                root.findViewById(R.id.edtSearch),
                root.findViewById(R.id.imgClearText),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.nativeLayout)),
                root.findViewById(R.id.recentRecyclerView),
                new EmptyStateBinding(root.findViewById(R.id.emptyView)),
                root.findViewById(R.id.imageMenuLayout),
                SelectionMenuBinding.bind(root.findViewById(R.id.selectionMenuLayout)),
                root.findViewById(R.id.headerLayout),
                root.findViewById(R.id.sectionA),
                root.findViewById(R.id.sectionB),
                root.findViewById(R.id.sectionC),
                root.findViewById(R.id.sectionD),
                root.findViewById(R.id.sectionE),
                IncludeBottomBarBinding.bind(root.findViewById(R.id.shimmer)));
    }
}
