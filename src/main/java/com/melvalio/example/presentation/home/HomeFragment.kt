/*
 * Sets up the home screen so each button opens its screen through navigation, and binds the recent
 * files list to a database flow that keeps it current while the view lives. Storage figures are
 * read off the main thread once the binding is ready. From onStart to onStop a default network
 * callback is registered, and its events are posted to the main thread before ConnectionListener
 * sees them. onStop unregisters it and clears the field, so the next onStart registers a new one.
 * The two ad loaders fill homeAd and exitNativeAd only when an ad reports loaded.
 */
package com.melvalio.example.presentation.home

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.dispatch.ListenerAdapter
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.safefolder.SafeFolderEntryListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.activity.AppUtils
import app.ads.AdHelper
import app.ads.AdManager
import app.binding.HomeBinding
import app.utils.showToast
import app.home.callbacks.ConnectionListener
import app.home.callbacks.FileOpenHandler
import app.home.callbacks.HomeBackHandler
import app.home.callbacks.RecentAdapter
import app.home.callbacks.RecentListBinder
import app.activity.addBackPressCallback
import app.data.repository.RecentFilesRepositoryImpl
import app.database.AppDatabase
import app.recent.usecase.RecentItemsFlow
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.callbacks.StorageStatsLoader
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ClickHandler

/**
 * Home: the storage cards, the category and tool buttons that open the other screens, the last
 * recent files and search.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeBinding>(HomeBinding::inflate) {

    /**
     * Scoped to the activity, so the FTP server picked on another screen is seen here through
     * getSelectedServerId.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Both ads stay null until their loader's callback reports STATUS_LOADED; any other status
     * leaves the ad held before in place.
     */
    var exitNativeAd: NativeAd? = null
    var homeAd: NativeAd? = null
    /**
     * Made in onBindingReady, so it is null until the view has been bound once.
     */
    var exitToast: Toast? = null
    var backPressedOnce = false
    var ratingShown = false

    /** Internal storage size and free space, as last read (shown when a new read fails). */
    var internalTotalBytes = 0L
    var internalFreeBytes = 0L

    /** True once the SD card's size was read. */
    var sdCardReady = false

    /** Per-load cache of the storage figures; StorageStatsLoader clears it after each load. */
    val storageCache = HashMap<String, Long>()

    /**
     * Non-null only between onStart and onStop, which lets onStop unregister exactly the callback
     * that onStart registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** The last recent files, newest first, and the "more" card. */
    var recentAdapter: RecentAdapter? = null

    override fun HomeBinding.onBindingReady() {
        exitToast = Toast.makeText(requireContext(), R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)
        // The view lifecycle's scope cancels the storage load when the view is destroyed, and
        // Dispatchers.IO keeps its disk reads off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            StorageStatsLoader.load(this@onBindingReady, this@HomeFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        // Ads that could not load offline are asked for again when the network comes back.
        val onConnection = ConnectionListener(this)
        // ConnectivityManager calls its callbacks on a background thread, so each event is posted
        // to the main looper before ConnectionListener touches the fragment.
        val main = Handler(Looper.getMainLooper())
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post { onConnection(true) }
            }

            override fun onLost(network: Network) {
                main.post { onConnection(false) }
            }
        }
        // Registers against the network the system currently uses by default; onAvailable and
        // onLost follow that network as it changes.
        requireContext().getSystemService(ConnectivityManager::class.java)
            .registerDefaultNetworkCallback(networkCallback!!)
    }

    override fun onStop() {
        super.onStop()
        networkCallback?.let {
            // Unregistering a callback that is not registered throws, hence the null check here
            // and the reset to null after it.
            requireContext().getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    /** The native ad under home's buttons, when remote config allows it. */
    fun loadHomeAd() {
        val context = context ?: return
        // Returns early when remote config turns this ad off or no network is up, so no request is
        // made and homeAd keeps its earlier value.
        if (!AdManager.remoteConfig.homeNative || !AppUtils.isNetworkAvailable(context)) return
        AdHelper.loadNativeAd(context, getString(R.string.home_native_id), "Home") { ad, status ->
            if (status == AdManager.STATUS_LOADED) homeAd = ad
        }
    }

    /** The native ad of the exit sheet, when remote config allows it. */
    fun loadExitNativeAd() {
        val context = context ?: return
        // The same guard as loadHomeAd, but it uses the exit sheet's own remote config flag and ad
        // unit.
        if (!AdManager.remoteConfig.exitNative || !AppUtils.isNetworkAvailable(context)) return
        AdHelper.loadNativeAd(context, getString(R.string.exit_native_id), "Exit") { ad, status ->
            if (status == AdManager.STATUS_LOADED) exitNativeAd = ad
        }
    }

    override fun HomeBinding.onViewBound() {
        btnImages.setOnClickListener { navigate(HomeFragmentDirections.actionHomeFragmentToImagesFragment2()) }
        btnVideos.setOnClickListener { navigate(HomeFragmentDirections.actionHomeFragmentToMediaFragment()) }
        btnOthers.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_othersFragment)) }
        btnZipApk.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_dalriRelFragment)) }
        btnDownloads.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_downloadFragment)) }
        btnSearch.setOnClickListener(ClickHandler(this@HomeFragment, 2))
        btnSettings.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)) }
        btnSafeFolder.setOnClickListener(SafeFolderEntryListener(this@HomeFragment))
        internalStorageCard.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_internalStorageFragment)) }
        btnAudios.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_audiosFragment)) }
        btnDocuments.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_documentsFragment)) }
        recentAdapter = RecentAdapter(FileOpenHandler(this@HomeFragment))
        recentRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recentRecyclerView.adapter = recentAdapter
        // The recent files come from the app's Room database through its repository, wrapped as a
        // flow.
        val recents = RecentItemsFlow(RecentFilesRepositoryImpl(AppDatabase.getInstance(requireContext()).recentDao()).get())
        val showRecents = RecentListBinder(this, this@HomeFragment)
        // Collected in the view's scope, so every change in the table reaches RecentListBinder
        // until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { recents.collect { showRecents(it) } }
        addBackPressCallback(HomeBackHandler(this@HomeFragment))
        // Runs on each view bind, so the permission is asked again whenever home is shown and the
        // permission is still missing.
        checkNotificationPermission()
        sdCardCard.setOnClickListener {
            // Until sdCardReady is true a tap only shows the not-available toast, and it never
            // navigates.
            if (sdCardReady) navigate(HomeFragmentDirections.actionHomeFragmentToSdCardFragment())
            else context?.showToast(0, getString(R.string.sd_card_not_available))
        }
        btnTrash.setOnClickListener { navigate(HomeFragmentDirections.actionHomeFragmentToTrashFragment()) }
        btnCloud.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_cloudStorageFragment)) }
        btnFtp.setOnClickListener {
            // Navigation needs a saved server id; with none, only a toast is shown.
            if (viewModel.getSelectedServerId() != null) navigate(HomeFragmentDirections.actionHomeFragmentToFTPServerFragment())
            else Toast.makeText(requireContext(), R.string.no_ftp_server_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /** The notification permission's request; ListenerAdapter reads the answer. */
    val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ListenerAdapter(this, 0))

    /** Asks for the notification permission (Android 13 and up) while it isn't granted. */
    fun checkNotificationPermission() {
        val context = context ?: return
        // Below Android 13 there is no runtime notification permission, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
