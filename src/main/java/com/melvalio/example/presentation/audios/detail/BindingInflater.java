/*
 * Inflates the detail-audio layout and wraps it in a FragmentDetailAudioBinding, throwing if a
 * required child view is absent. DetailAudioFragment passes the single shared INSTANCE to
 * BaseFragment. c receives the inflater, the parent and the attach flag as untyped arguments.
 */
package com.melvalio.example.presentation.audios.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import databinding.FragmentDetailAudioBinding;

import kk.q_2;

import lk.i;
import lk.j_2;

public final class BindingInflater extends i implements q_2 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, FragmentDetailAudioBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/sample/example/databinding/FragmentDetailAudioBinding;");
    }

    @Override
    public final Object c(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        j_2.f(inflater, "p0");
        // Inflation itself never attaches the view; the flag takes effect only through the
        // explicit addView that follows.
        View root = inflater.inflate(R.layout.fragment_detail_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // missingId is updated before each lookup, so a null result makes the exception name the
        // first view that failed. For example, if the recycler view is found but the toolbar is
        // not, the message names detailAudioToolbar.
        int missingId = R.id.detailAudioRecyclerView;
        FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) kg.a_2.v(R.id.detailAudioRecyclerView, root);
        if (recyclerView != null) {
            missingId = R.id.detailAudioToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) kg.a_2.v(R.id.detailAudioToolbar, root);
            if (toolbar != null) {
                missingId = R.id.topLayout;
                FrameLayout topLayout = (FrameLayout) kg.a_2.v(R.id.topLayout, root);
                if (topLayout != null) {
                    // The root is cast to ConstraintLayout, so the layout's root element must be
                    // of that type.
                    return new FragmentDetailAudioBinding((ConstraintLayout) root, recyclerView, toolbar, topLayout);
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
