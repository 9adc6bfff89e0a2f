/*
 * Inflates R.layout.fragment_detail_document and gathers its required children into a
 * FragmentDetailDocumentBinding, throwing when one is absent. DetailDocumentFragment passes the
 * single INSTANCE to its base class, and c only casts and forwards to inflate.
 */
package com.melvalio.example.presentation.documents.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import databinding.FragmentDetailDocumentBinding;

import kk.q_2;

import lk.i;
import lk.j_2;

@SuppressWarnings("unchecked")
public final class DetailDocumentInflater extends i implements q_2 {
    /**
     * Created once in the static initializer and shared by every DetailDocumentFragment.
     */
    public static final DetailDocumentInflater INSTANCE;

    @Override
    public Object c(Object inflater, Object parent, Object attachToParent) {
        // A null attachToParent throws NullPointerException when unboxed for inflate.
        return inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }

    public DetailDocumentInflater() {
        super(3, FragmentDetailDocumentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/robin/example/databinding/FragmentDetailDocumentBinding;");
    }

    static {
        DetailDocumentInflater instance = new DetailDocumentInflater();
        INSTANCE = instance;
    }
    
    public FragmentDetailDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        j_2.f(inflater, "p0");
        // With false, inflate returns the layout's own root; it is added by hand when
        // attachToParent is true, which then needs a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_detail_document, parent, false);
        if (attachToParent) {
            (parent).addView(rootView);
        }

        // missingId moves forward before each lookup, so the exception names the first absent
        // view, checked in the order cab view, recycler view, toolbar, top layout; a missing
        // toolbar, for example, yields detailDocToolbar's resource name. The cab view is only
        // checked, not stored.
        int missingId = R.id.detailDocCabView;
        if ((ViewStub) kg.a_2.v(R.id.detailDocCabView, rootView) != null) {
            missingId = R.id.detailDocRecyclerView;
            FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) kg.a_2.v(R.id.detailDocRecyclerView, rootView);
            if (recyclerView != null) {
                missingId = R.id.detailDocToolbar;
                MaterialToolbar toolbar = (MaterialToolbar) kg.a_2.v(R.id.detailDocToolbar, rootView);
                if (toolbar != null) {
                    missingId = R.id.topLayout;
                    FrameLayout topLayout = (FrameLayout) kg.a_2.v(R.id.topLayout, rootView);
                    if (topLayout != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new FragmentDetailDocumentBinding(topLayout, (ConstraintLayout)rootView, toolbar, recyclerView);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
