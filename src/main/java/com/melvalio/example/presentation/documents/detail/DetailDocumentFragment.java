/*
 * Shows the documents of one selected group in a RecyclerView, laid out as a list or grid chosen
 * from Preferences. DocumentViewModel is resolved lazily from the store and extras of the
 * R.id.doc_nav_graph back stack entry, with this fragment's own default factory, while
 * MainViewModel comes from the hosting activity. onCreate hands the selected group's list from
 * groupedDocuments to detailDocuments, falling back to o_2.a when the map or the group is absent.
 * setupViews builds the layout manager and adapter from the preferences and copies detailDocuments
 * into the adapter's items.
 */
package com.melvalio.example.presentation.documents.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.s0_2;
import androidx.recyclerview.widget.p;

import callbacks.AdapterCallback;

import com.melvalio.example.presentation.documents.DocumentViewModel;
import com.melvalio.example.presentation.ui.activities.main.MainViewModel;
import com.google.android.gms.internal.ads.c51;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.simplemobiletools.commons.views.MyGridLayoutManager;

import common.ScopeUtils;
import common.ViewType;

import databinding.FragmentDetailDocumentBinding;

import documentdetail.BaseDetailDocumentFragment;
import documentdetail.DetailDocumentAdapter;
import documentdetail.DetailDocumentCallback;
import documentdetail.DetailDocumentItemClickListener;
import documentdetail.DetailDocumentSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lk.u_2;

import model.DocumentItem;

import prefs.Preferences;

import ui.ToolbarClickListener;

import util.FragmentUtils;

import yj.d_2;
import yj.h_2;

import zj.o_2;

/**
 * Suppresses the lint warning for the notifyDataSetChanged call in setupViews, which replaces
 * every adapter item at once.
 */
@SuppressLint("NotifyDataSetChanged")
public final class DetailDocumentFragment extends BaseDetailDocumentFragment implements AdapterCallback {
    /**
     * Kept in the activity's ViewModelStore, so fragments of that activity asking for
     * MainViewModel share one instance; its suppliers run only on the first getValue.
     */
    public final ViewModelLazy mainViewModel;
    /**
     * Kept in the nav-graph entry's store, so it outlives this fragment while that entry remains;
     * onCreate is its first reader.
     */
    public final ViewModelLazy documentViewModel;
    /**
     * Null until setupViews assigns it; each setupViews call replaces both this and adapter.
     */
    public MyGridLayoutManager layoutManager;
    public DetailDocumentAdapter adapter;

    public DetailDocumentFragment() {
        super(DetailDocumentInflater.INSTANCE);
        // Supplies this fragment's default factory to the nav-graph scoped view model
        final class DefaultFactoryProducer extends lk.k_2 implements kk.a_2 {
            DefaultFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return DetailDocumentFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer();
        // The same h_2 object feeds the store and extras suppliers, so both come from one
        // nav-graph entry.
        h_2 lazy = d_2.b(new DetailDocumentNavGraphSupplier(this));
        DetailDocumentOwnerStoreSupplier storeSupplier = new DetailDocumentOwnerStoreSupplier(lazy);
        this.documentViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, u_2.a(DocumentViewModel.class), storeSupplier, new DetailDocumentOwnerExtrasSupplier(lazy), factoryProducer);
        // All three suppliers go through requireActivity(), which throws IllegalStateException if
        // the fragment is detached when the view model is first read.
        this.mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, u_2.a(MainViewModel.class), new DetailDocumentStoreSupplier(this), new DetailDocumentExtrasSupplier(this), new DetailDocumentFactorySupplier(this));
    }

    @Override
    public final void setupBinding(f2.a_2 viewBinding) {
        FragmentDetailDocumentBinding binding = (FragmentDetailDocumentBinding) viewBinding;
        ToolbarClickListener navigationListener = new ToolbarClickListener(1, this);
        binding.detailDocToolbar.setNavigationOnClickListener(navigationListener);
        FragmentUtils.addCallback(this, new DetailDocumentCallback(this));
    }

    @Override
    public final void setupViews(f2.a_2 viewBinding) {
        FragmentDetailDocumentBinding binding = (FragmentDetailDocumentBinding) viewBinding;
        binding.detailDocToolbar.setTitle(((DocumentViewModel) documentViewModel.getValue()).selectedGroup);

        // isList picks the layout manager; the adapter's view type comes from a second read of the
        // same preference below.
        boolean isList = lk.j_2.a(Preferences.getDocumentViewType(), "LIST");
        ViewType viewType = ViewType.GRID;
        ViewType listType = ViewType.LIST;
        int columns = 1;
        MyGridLayoutManager manager;
        // True exactly when isList is, so list mode gets a one-span manager.
        if ((isList ? listType : viewType) == listType) {
            Context context = requireContext();
            lk.j_2.e(context, "requireContext()");
            manager = new MyGridLayoutManager(context, 1);
        } else {
            Context context = requireContext();
            lk.j_2.e(context, "requireContext()");
            // Grid mode: "COLUMN_2" maps to index 1, "COLUMN_3" to 2, "COLUMN_4" to 3, and null or
            // other text to 4; p.f turns that index into the span count.
            String columnsValue = Preferences.getDocumentColumns();
            int columnIndex;
            if (columnsValue != null) {
                switch (columnsValue) {
                    case "COLUMN_2":
                        columnIndex = 1;
                        break;
                    case "COLUMN_3":
                        columnIndex = 2;
                        break;
                    case "COLUMN_4":
                        columnIndex = 3;
                        break;
                    default:
                        columnIndex = 4;
                        break;
                }
            } else {
                columnIndex = 4;
            }
            int spanCount = p.f(columnIndex);
            manager = new MyGridLayoutManager(context, spanCount);
        }
        layoutManager = manager;
        // DetailDocumentSpanSizeLookup is set on the manager in list and grid mode alike, before
        // the recycler view receives it.
        manager.K = new DetailDocumentSpanSizeLookup(this);
        if (lk.j_2.a(Preferences.getDocumentViewType(), "LIST")) {
            viewType = listType;
        }
        // The adapter's columns use the same mapping as columnIndex (1 is kept for "COLUMN_2"), so
        // "COLUMN_3", for example, gives the adapter 2, the index rather than p.f's span count.
        String columnsValue = Preferences.getDocumentColumns();
        if (columnsValue != null) {
            switch (columnsValue) {
                case "COLUMN_2":
                    break;
                case "COLUMN_3":
                    columns = 2;
                    break;
                case "COLUMN_4":
                    columns = 3;
                    break;
                default:
                    columns = 4;
                    break;
            }
        } else {
            columns = 4;
        }

        adapter = new DetailDocumentAdapter(
                viewType,
                columns,
                this,
                new DetailDocumentItemClickListener(this));

        // Without a binding or recycler view the adapter is not attached, yet items are still
        // copied into it below.
        FragmentDetailDocumentBinding currentBinding = (FragmentDetailDocumentBinding) this.binding;
        if (currentBinding != null) {
            FastScrollRecyclerView recyclerView = currentBinding.detailDocRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            }
        }


        if (((DocumentViewModel) documentViewModel.getValue()).detailDocuments.d() != null) {
            final List<DocumentItem> storageItems = ((DocumentViewModel) documentViewModel.getValue()).detailDocuments.d();
            if (storageItems != null) {
                DetailDocumentAdapter documentAdapter = adapter;
                if (documentAdapter != null) {
                    final ArrayList objects = documentAdapter.items;
                    // Clearing first leaves the items list holding only what the loop adds from
                    // storageItems.
                    objects.clear();
                    for (DocumentItem document : storageItems) {
                        c51.l(document, objects);
                    }
                    Log.d("TAG", "setData: "+objects.size());
                    documentAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentViewModel documentViewModel1 = (DocumentViewModel) documentViewModel.getValue();

        final Map<String, List<DocumentItem>> documentsMap = documentViewModel1.groupedDocuments.d();
        List documents;
        // A null map or no list for selectedGroup both fall back to o_2.a, so detailDocuments.k
        // runs on every onCreate.
        if (documentsMap == null || (documents = documentsMap.get(documentViewModel1.selectedGroup)) == null) {
            documents = o_2.a;
        }
        documentViewModel1.detailDocuments.k(documents);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, ScopeUtils cancels what s0_2.x returns for this fragment.
        ScopeUtils.cancel(s0_2.x(this));
    }

    public static final int NO_VALUE = 0;
}
