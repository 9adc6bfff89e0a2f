package com.melvalio.example.presentation.media.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import callbacks.AdapterCallback;

import com.melvalio.example.presentation.media.MediaViewModel;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.simplemobiletools.commons.views.MyGridLayoutManager;

import common.ViewType;

import databinding.FragmentDetailVideoBinding;

import helpers.Extensions;

import hf.i;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lk.u_2;

import mediaui.ToolbarClickListener;

import model.VideoItem;

import prefs.Preferences;

import util.FragmentUtils;

import videodetail.BaseDetailVideoFragment;
import videodetail.DetailVideoAdapter;
import videodetail.DetailVideoCallback;
import videodetail.DetailVideoItemClickListener;
import videodetail.DetailVideoSpanSizeLookup;
import videodetail.VideosChangedCallback;

import yj.d_2;
import yj.h_2;

/**
 * Detail screen for one video group. Its MediaViewModel is shared through the R.id.video_nav_graph
 * entry.
 */
public final class DetailVideoFragment extends BaseDetailVideoFragment implements AdapterCallback {
    
    /**
     * Store, extras and factory all come from the nav-graph owner, unlike DocumentViewModel, whose
     * factory is the fragment's own.
     */
    public final ViewModelLazy viewModel;
    public DetailVideoAdapter adapter;
    public MyGridLayoutManager layoutManager;

    public DetailVideoFragment() {
        super(DetailVideoInflater.INSTANCE);
        h_2 navGraphLazy = d_2.b(new DetailVideoNavGraphSupplier(this));
        DetailVideoStoreSupplier storeSupplier = new DetailVideoStoreSupplier(navGraphLazy);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                u_2.a(MediaViewModel.class),
                storeSupplier,
                new DetailVideoExtrasSupplier(navGraphLazy),
                new DetailVideoFactorySupplier(navGraphLazy)
        );
    }

    @Override
    public final void setupBinding(f2.a_2 viewBinding) {
        FragmentDetailVideoBinding binding = (FragmentDetailVideoBinding) viewBinding;
        MediaViewModel mediaViewModel = getMediaViewModel();
        // Observed with the view lifecycle owner, so the observer is removed with the view and a
        // rebuilt view does not leave a second one active. Skipped entirely when videosLiveData is
        // null.
        LiveData mediaLiveData = mediaViewModel.videosLiveData;
        if (mediaLiveData != null) {
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            final VideosChangedCallback videoListener = new VideosChangedCallback(this);
            mediaLiveData.observe(viewLifecycleOwner, new DetailVideoObserver(videoListener));
        }
        FragmentUtils.addCallback(this, new DetailVideoCallback(this));

        binding.detailVideoToolbar.setNavigationOnClickListener(
                new ToolbarClickListener(1, this)
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment's view exists.
        MediaViewModel mediaViewModel = getMediaViewModel();
        final Map<String, List<VideoItem>> videosMap = mediaViewModel.groupedVideos.d();
        if (videosMap != null) {
            final List<VideoItem> videos = videosMap.get(mediaViewModel.selectedGroup);
            if (videos != null) {
                // A fresh copy, so later edits to detailVideos do not touch the list stored in
                // groupedVideos. When the map or the group entry is missing, detailVideos is left
                // as it was.
                final ArrayList<VideoItem> value = new ArrayList<>(videos);
                mediaViewModel.detailVideos = value;
                mediaViewModel.updateVideos(value, true);
            }
        }
    }



    @Override
    public final void setupViews(f2.a_2 viewBinding) {
        FragmentDetailVideoBinding binding = (FragmentDetailVideoBinding) viewBinding;
        final float radius = getResources().getDimension(R.dimen._15sdp);
        final var mv = binding.detailVideoToolbar;

        // The toolbar background must be an hf.f_2, or this cast throws. With no background, the
        // reshaping is skipped.
        hf.f_2 mv2 = (hf.f_2) mv.getBackground();

        if (mv2 != null) {
            i shapeModel = mv2.a.a;
            i roundedModel;
            if (shapeModel != null) {
                // radius, taken from the _15sdp dimension, is passed for both corner sizes.
                i.a_2 builder = Extensions.withCornerSizes(shapeModel, radius, radius);
                roundedModel = new i(builder);
            } else {
                roundedModel = null;
            }
            lk.j_2.c(roundedModel);
            mv2.setShapeAppearanceModel(roundedModel);
        }

        mv.setTitle(getMediaViewModel().selectedGroup);

        // As in the document screen, the layout manager and the adapter's view type come from two
        // reads of the same preference and must stay in step.
        boolean isList = lk.j_2.a(Preferences.getVideoViewType(), "LIST");
        ViewType viewType = ViewType.GRID;
        ViewType listType = ViewType.LIST;
        int columns = 1;
        MyGridLayoutManager manager;
        if ((isList ? listType : viewType) == listType) {
            Context context = requireContext();
            lk.j_2.e(context, "requireContext()");
            manager = new MyGridLayoutManager(context, 1);
        } else {
            Context context = requireContext();
            lk.j_2.e(context, "requireContext()");
            // "COLUMN_2" gives 1, "COLUMN_3" gives 2, "COLUMN_4" gives 3, and null or unknown text
            // gives 4. That index, not a span count, goes to p.f.
            String columnsValue = Preferences.getVideoColumns();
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
            int spanCount = androidx.recyclerview.widget.p.f(columnIndex);
            manager = new MyGridLayoutManager(context, spanCount);
        }
        layoutManager = manager;
        // Attached to the same manager instance that is handed to the recycler view below.
        manager.K = new DetailVideoSpanSizeLookup(this);
        if (lk.j_2.a(Preferences.getVideoViewType(), "LIST")) {
            viewType = listType;
        }
        // Mirrors columnIndex: 1 stays for "COLUMN_2", then 2, then 3, and 4 for null or unknown
        // text.
        String columnsValue = Preferences.getVideoColumns();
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

        adapter = new DetailVideoAdapter(viewType, columns, this, new DetailVideoItemClickListener(this));

        // With no binding, the adapter and manager are built but nothing is attached.
        FragmentDetailVideoBinding currentBinding = (FragmentDetailVideoBinding) this.binding;
        if (currentBinding != null) {
            FastScrollRecyclerView recyclerView = currentBinding.detailVideosRecyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }



    }

    /**
     * The first read creates the view model through the nav-graph suppliers.
     */
    public final MediaViewModel getMediaViewModel() {
        return (MediaViewModel) viewModel.getValue();
    }

    public static final int NO_VALUE = 0;
}
