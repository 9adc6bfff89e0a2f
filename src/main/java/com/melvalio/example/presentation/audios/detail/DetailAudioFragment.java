/*
 * Shows one selected group of audio items, regrouped by day, in a list or grid whose shape comes
 * from saved preferences. It holds two view models: MainViewModel, built from activity-level
 * providers, and AudioViewModel, tied to the audio navigation graph's entry. onCreate reads the
 * selected group's items from audioGroups, buckets them by formatted day and hands the map to
 * audiosByDate. onViewInitialized observes that data through AudiosByDateHandler and wires the
 * back and toolbar navigation handlers. setupViewsAndList builds the layout manager and adapter,
 * and onDestroy releases a scope through ScopeUtils.
 */
package com.melvalio.example.presentation.audios.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.z0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.m0;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.p;

import audiodetail.AudioAdapter;
import audiodetail.AudioClickListener;
import audiodetail.AudioSpanSizeLookup;
import audiodetail.AudiosByDateHandler;
import audiodetail.BackPressHandler;
import audiodetail.BaseFragment;
import audiodetail.ToolbarClickListener;

import com.melvalio.example.presentation.audios.AudioViewModel;
import com.melvalio.example.presentation.ui.activities.main.MainViewModel;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.simplemobiletools.commons.views.MyGridLayoutManager;

import common.LayoutType;
import common.ScopeUtils;

import databinding.FragmentDetailAudioBinding;

import extensions.FragmentExtensions;

import hf.i;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.AudioActionListener;

import lk.j_2;
import lk.u_2;

import model.AudioItem;

import prefs.AppPreferences;

import yj.d_2;
import yj.h_2;

public final class DetailAudioFragment extends BaseFragment implements AudioActionListener {
    /**
     * Passed as the second argument to ToolbarClickListener.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Both adapter and layoutManager are assigned only in setupViewsAndList, so they stay null
     * until it runs.
     */
    public AudioAdapter adapter;
    public MyGridLayoutManager layoutManager;
    public final m0 audioViewModel;

    /**
     * This view model is created from the activity's store, extras and factory providers, so it is
     * not kept in the fragment's own store.
     */
    public final m0 mainViewModel =
            z0_2.b(this, u_2.a(MainViewModel.class),
                    new ViewModelStoreProvider(this),
                    new CreationExtrasProvider(this),
                    new ViewModelFactoryProvider(this));

    public DetailAudioFragment() {
        super(BindingInflater.INSTANCE);
        // Unlike MainViewModel, the audio view model uses this fragment's own default factory,
        // while its store and extras come from the graph entry.
        final class FactoryProducer extends lk.k_2 implements kk.a_2 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return DetailAudioFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // The audio view model is scoped to the audio navigation graph's back stack entry.
        h_2 backStackEntry = d_2.b(new NavGraphEntryProvider(this));
        // One lazy entry backs both the store provider and the extras provider, so both always
        // resolve against the same entry.
        BackStackEntryStoreProvider storeProvider = new BackStackEntryStoreProvider(backStackEntry);
        audioViewModel = z0_2.b(this, u_2.a(AudioViewModel.class), storeProvider,
                new BackStackEntryExtrasProvider(backStackEntry), factoryProducer);
    }

    @Override
    public final void onViewInitialized(f2.a_2 binding) {
        // If audiosByDate is null, no observer is registered and the list receives no grouped data
        // through this path. The observer is tied to the view's lifecycle owner, not to the
        // fragment itself.
        LiveData liveData = getAudioViewModel().audiosByDate;
        if (liveData != null) {
            liveData.e(getViewLifecycleOwner(), new LiveDataObserver(new AudiosByDateHandler(this)));
        }

        FragmentExtensions.onBackClick(this, new BackPressHandler(this));
        ((FragmentDetailAudioBinding) binding).detailAudioToolbar.setNavigationOnClickListener(new ToolbarClickListener(this, INITIAL_INDEX));
    }

    @Override
    public final void setupViewsAndList(f2.a_2 binding) {
        FragmentDetailAudioBinding viewBinding = (FragmentDetailAudioBinding) binding;
        // The same radius is passed for both radius arguments when a replacement shape model is
        // derived from the toolbar's current one.
        float cornerRadius = getResources().getDimension(R.dimen._15sdp);
        MaterialToolbar toolbar = viewBinding.detailAudioToolbar;
        hf.f_2 background = (hf.f_2) toolbar.getBackground();
        // When the toolbar has no background, the reshaping step is skipped entirely.
        if (background != null) {
            i currentModel = background.a.a;
            if (currentModel != null) {
                i.a_2 builder = a7.c_2.i(currentModel, cornerRadius, cornerRadius);
                currentModel = new i(builder);
            } else {
                currentModel = null;
            }

            j_2.c(currentModel);
            background.setShapeAppearanceModel(currentModel);
        }
        toolbar.setTitle(getAudioViewModel().selectedGroup);
        MyGridLayoutManager manager;
        // A layout preference of exactly "LIST" gives a single span; any other value, including
        // null, is treated as GRID.
        if ((j_2.a(AppPreferences.getLayout(), "LIST") ? LayoutType.LIST : LayoutType.GRID) == LayoutType.LIST) {
            Context context = requireContext();
            j_2.e(context, "requireContext()");
            manager = new MyGridLayoutManager(context, 1);
        } else {
            Context context = requireContext();
            j_2.e(context, "requireContext()");
            String columnsPref = AppPreferences.getColumns();
            // Maps COLUMN_2 to 1, COLUMN_3 to 2 and COLUMN_4 to 3; any other value, including
            // null, maps to 4. The result of p.f is then used as the manager's span count.
            int columnIndex = j_2.a(columnsPref, "COLUMN_2") ? 1 : j_2.a(columnsPref, "COLUMN_3") ? 2 : j_2.a(columnsPref, "COLUMN_4") ? 3 : 4;
            int spanCount = p.f(columnIndex);
            manager = new MyGridLayoutManager(context, spanCount);
        }

        this.layoutManager = manager;
        manager.K = new AudioSpanSizeLookup(this);
        // The preferences are read again with the same mappings as above, so the adapter and the
        // layout manager agree unless a preference changes between the two reads.
        LayoutType layoutType = j_2.a(AppPreferences.getLayout(), "LIST") ? LayoutType.LIST : LayoutType.GRID;
        String columnsSetting = AppPreferences.getColumns();
        int columns = j_2.a(columnsSetting, "COLUMN_2") ? 1 : j_2.a(columnsSetting, "COLUMN_3") ? 2 : j_2.a(columnsSetting, "COLUMN_4") ? 3 : 4;
        AudioClickListener itemClickListener = new AudioClickListener(this);
        this.adapter = new AudioAdapter(layoutType, columns, this, itemClickListener);

        // Reads the base-class binding field rather than the method parameter; if that field is
        // null, the recycler view gets neither the manager nor the adapter.
        FragmentDetailAudioBinding baseBinding = (FragmentDetailAudioBinding) this.binding;
        if (baseBinding != null) {
            FastScrollRecyclerView recyclerView = baseBinding.detailAudioRecyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioViewModel viewModel = this.getAudioViewModel();
        // If the group map or the selected group's list is null, audiosByDate is left untouched.
        Map groups = viewModel.audioGroups.d();
        if (groups != null) {
            List audios = (List) groups.get(viewModel.selectedGroup);
            if (audios != null) {
                // Groups the selected audios by day; item dates are in seconds.
                Map groupedByDay = new LinkedHashMap();
                Iterator iterator = audios.iterator();
                while (iterator.hasNext()) {
                    AudioItem audio = (AudioItem) iterator.next();
                    Long date = audio.date;
                    j_2.c(date);
                    // Converts seconds to milliseconds; for example, 90 becomes 90000. A null date
                    // is passed to j_2.c before the multiplication.
                    long millis = date * 1000;
                    Calendar calendar = Calendar.getInstance();
                    j_2.e(calendar, "getInstance()");
                    calendar.setTimeInMillis(millis);
                    // Keys are a two-digit day plus the English month abbreviation, in the
                    // device's default time zone. The LinkedHashMap keeps days in the order they
                    // first appear in the source list.
                    String day = (new SimpleDateFormat("dd MMM", Locale.ENGLISH)).format(calendar.getTime());
                    j_2.e(day, "formatter.format(calendar.time)");
                    // A day's bucket is created the first time that day is seen, so the null check
                    // below always finds a list.
                    if (groupedByDay.get(day) == null) {
                        groupedByDay.put(day, new ArrayList<>());
                    }

                    ArrayList dayAudios = (ArrayList) groupedByDay.get(day);
                    if (dayAudios != null) {
                        dayAudios.add(audio);
                    }
                }

                v_2 groupedLiveData = viewModel.audiosByDate;
                if (groupedLiveData != null) {
                    groupedLiveData.k(groupedByDay);
                }
            }
        }

    }

    /**
     * Every use of the audio view model in this class goes through here, casting the held value to
     * AudioViewModel.
     */
    public final AudioViewModel getAudioViewModel() {
        return (AudioViewModel) this.audioViewModel.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScopeUtils.releaseScope(s0_2.x(this));
    }
}
