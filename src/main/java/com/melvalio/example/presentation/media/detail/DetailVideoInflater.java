/*
 * Inflates R.layout.fragment_detail_video and gathers its required children into a
 * FragmentDetailVideoBinding, throwing NullPointerException naming the first child not found. A
 * single INSTANCE is passed to DetailVideoFragment's base class; invoke only forwards to inflate.
 */
package com.melvalio.example.presentation.media.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import databinding.FragmentDetailVideoBinding;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class DetailVideoInflater implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentDetailVideoBinding> {
    /**
     * Built once in the static initializer and shared by every DetailVideoFragment.
     */
    public static final DetailVideoInflater INSTANCE;

    /**
     * Function3's entry point. A null attachToParent fails when it is unboxed.
     */
    @Override
    public FragmentDetailVideoBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }

    public DetailVideoInflater() {
        super();
    }

    static {
        DetailVideoInflater instance = new DetailVideoInflater();
        INSTANCE = instance;
    }
    
    public FragmentDetailVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // With false, inflate returns the layout root itself; when attachToParent is true the root
        // is added by hand, so parent must then be non-null.
        View rootView = inflater.inflate(R.layout.fragment_detail_video, parent, false);
        if (attachToParent) {
            (parent).addView(rootView);
        }

        // missingId moves forward before each lookup, so the exception names the first absent
        // view, checked in the order cab view, toolbar, recycler view, top layout; a present
        // toolbar but absent recycler view, for example, yields detailVideosRecyclerView's name.
        // The cab view is only checked, not stored in the binding.
        int missingId = R.id.detailVideoCabView;
        if ((ViewStub) ViewBindings.findChildViewById(rootView, R.id.detailVideoCabView) != null) {
            missingId = R.id.detailVideoToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.detailVideoToolbar);
            if (toolbar != null) {
                missingId = R.id.detailVideosRecyclerView;
                FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.detailVideosRecyclerView);
                if (recyclerView != null) {
                    missingId = R.id.topLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.topLayout);
                    if (frameLayout != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new FragmentDetailVideoBinding(frameLayout, (ConstraintLayout)rootView, toolbar, recyclerView);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
