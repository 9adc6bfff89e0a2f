/*
 * Shows the videos of one selected group in a RecyclerView, laid out as a list or grid chosen from
 * PreferenceStore. MediaViewModel is resolved lazily from the store, extras and factory of the
 * R.id.video_nav_graph back stack entry, so it is shared with anything else using that entry.
 * onCreate copies the group's list from groupedVideos into detailVideos and passes it to
 * updateVideos, setupBinding observes videosLiveData for the view's lifetime, and setupViews
 * rounds the toolbar and attaches a fresh layout manager and adapter without copying any items
 * into it.
 */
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

import app.model.ViewMode;

import databinding.FragmentDetailVideoBinding;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import mediaui.ToolbarClickListener;

import app.cloud.MediaItem;

import app.callbacks2.PreferenceStore;

import app.activity.FragmentExtensionsKtKt;

import videodetail.BaseDetailVideoFragment;
import videodetail.DetailVideoAdapter;
import videodetail.DetailVideoCallback;
import videodetail.DetailVideoItemClickListener;
import videodetail.DetailVideoSpanSizeLookup;
import videodetail.VideosChangedCallback;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class DetailVideoFragment extends BaseDetailVideoFragment implements AdapterCallback {
    
    /**
     * Its suppliers first run when onCreate calls getMediaViewModel; getBackStackEntry throws
     * IllegalArgumentException if the video graph is not on the back stack then.
     */
    public final ViewModelLazy viewModel;
    public DetailVideoAdapter adapter;
    public MyGridLayoutManager layoutManager;

    public DetailVideoFragment() {
        super(DetailVideoInflater.INSTANCE);
        // One Lazy feeds all three suppliers, so the back stack lookup happens once and store,
        // extras and factory share an entry.
        Lazy navGraphLazy = LazyKt.lazy(new DetailVideoNavGraphSupplier(this));
        DetailVideoStoreSupplier storeSupplier = new DetailVideoStoreSupplier(navGraphLazy);
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MediaViewModel.class),
                storeSupplier,
                new DetailVideoExtrasSupplier(navGraphLazy),
                new DetailVideoFactorySupplier(navGraphLazy)
        );
    }

    @Override
    public final void setupBinding(androidx.viewbinding.ViewBinding viewBinding) {
        FragmentDetailVideoBinding binding = (FragmentDetailVideoBinding) viewBinding;
        MediaViewModel mediaViewModel = getMediaViewModel();
        LiveData mediaLiveData = mediaViewModel.videosLiveData;
        if (mediaLiveData != null) {
            // Using the view's lifecycle owner removes the observer when the view is destroyed, so
            // a re-created view does not keep earlier observers.
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            final VideosChangedCallback videoListener = new VideosChangedCallback(this);
            mediaLiveData.observe(viewLifecycleOwner, new DetailVideoObserver(videoListener));
        }
        FragmentExtensionsKtKt.addBackPressCallback(this, new DetailVideoCallback(this));

        binding.detailVideoToolbar.setNavigationOnClickListener(
                new ToolbarClickListener(1, this)
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaViewModel mediaViewModel = getMediaViewModel();
        // When the map is null or has no list for selectedGroup nothing is written, and
        // detailVideos keeps its earlier value.
        final Map<String, List<MediaItem>> videosMap = mediaViewModel.groupedVideos.getValue();
        if (videosMap != null) {
            final List<MediaItem> videos = videosMap.get(mediaViewModel.selectedGroup);
            if (videos != null) {
                // The copy keeps later changes to detailVideos from altering the list stored in
                // groupedVideos, and the reverse.
                final ArrayList<MediaItem> value = new ArrayList<>(videos);
                mediaViewModel.detailVideos = value;
                mediaViewModel.updateVideos(value, true);
            }
        }
    }



    @Override
    public final void setupViews(androidx.viewbinding.ViewBinding viewBinding) {
        FragmentDetailVideoBinding binding = (FragmentDetailVideoBinding) viewBinding;
        // getDimension yields pixels for the current display density.
        final float radius = getResources().getDimension(R.dimen._15sdp);
        final var mv = binding.detailVideoToolbar;

        // The toolbar background must be a MaterialShapeDrawable, or this cast throws. With no background, the
        // reshaping is skipped.
        MaterialShapeDrawable mv2 = (MaterialShapeDrawable) mv.getBackground();

        if (mv2 != null) {
            ShapeAppearanceModel shapeModel = mv2.getShapeAppearanceModel();
            ShapeAppearanceModel roundedModel;
            if (shapeModel != null) {
                // Only the two bottom corners change; the other corner settings carry over from
                // the existing model.
                ShapeAppearanceModel.Builder builder = shapeModel.toBuilder().setBottomLeftCornerSize(radius).setBottomRightCornerSize(radius);
                roundedModel = builder.build();
            } else {
                roundedModel = null;
            }
            // A null shape model throws NullPointerException here rather than clearing the shape.
            kotlin.jvm.internal.Intrinsics.checkNotNull(roundedModel);
            mv2.setShapeAppearanceModel(roundedModel);
        }

        mv.setTitle(getMediaViewModel().selectedGroup);

        // isList picks the layout manager; the adapter's view type comes from a second read of
        // viewMode below.
        boolean isList = kotlin.jvm.internal.Intrinsics.areEqual(PreferenceStore.INSTANCE.viewMode(), "LIST");
        ViewMode viewType = ViewMode.GRID;
        ViewMode listType = ViewMode.LIST;
        int columns = 1;
        MyGridLayoutManager manager;
        // True exactly when isList is, so list mode gets a one-span manager.
        if ((isList ? listType : viewType) == listType) {
            Context context = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            manager = new MyGridLayoutManager(context, 1);
        } else {
            Context context = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // "COLUMN_2" gives 1, "COLUMN_3" gives 2, "COLUMN_4" gives 3, and null or unknown text
            // gives 4. That index, not a span count, picks the GridColumns entry whose columns are used.
            String columnsValue = PreferenceStore.INSTANCE.gridColumns();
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
            // For example, "COLUMN_3" gives index 2 and values()[1]; null gives values()[3], so
            // GridColumns needs at least four constants or this throws
            // ArrayIndexOutOfBoundsException.
            int spanCount = app.model.GridColumns.values()[columnIndex - 1].columns;
            manager = new MyGridLayoutManager(context, spanCount);
        }
        layoutManager = manager;
        // The span-size lookup is set for list and grid mode alike.
        manager.setSpanSizeLookup(new DetailVideoSpanSizeLookup(this));
        if (kotlin.jvm.internal.Intrinsics.areEqual(PreferenceStore.INSTANCE.viewMode(), "LIST")) {
            viewType = listType;
        }
        // Adapter columns repeat the columnIndex mapping (1 stays for "COLUMN_2"), so the adapter
        // gets the index, not the GridColumns column count; "COLUMN_3" gives 2 here.
        String columnsValue = PreferenceStore.INSTANCE.gridColumns();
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

        // With no binding or recycler view, the adapter and manager stay in fields but are
        // attached to nothing.
        FragmentDetailVideoBinding currentBinding = (FragmentDetailVideoBinding) this.getBinding();
        if (currentBinding != null) {
            FastScrollRecyclerView recyclerView = currentBinding.detailVideosRecyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }



    }

    /**
     * Every call returns the same instance; the first creates or fetches it in the nav-graph
     * entry's store.
     */
    public final MediaViewModel getMediaViewModel() {
        return (MediaViewModel) viewModel.getValue();
    }

    public static final int NO_VALUE = 0;
}
