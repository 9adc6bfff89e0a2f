/*
 * Runs the splash screen: it either asks for storage access or loads media and ads, then sends the
 * user on to the language or home screen after a timed wait. onCreate registers the result
 * launchers and, when online and past a stored time, queries for an in-app update. onBindingReady
 * then branches on the stored permission flag. showStoragePermissionDialog either shows a
 * non-cancelable dialog or starts media loading followed by initAds or waitForAWhile. An
 * interstitial load and a delay coroutine race: whichever finishes first calls moveToNextScreen.
 * While inAppUpdateAvailable is true, moveToNextScreen does nothing, and onPause and onResume
 * cancel and restart the pending wait.
 */
package com.melvalio.example.presentation.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ads.AdHelper
import app.ads.AdManager
import callbacks.UpdateResultCallback
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSplashBinding
import databinding.PermissionDialogBinding
import alravia.PermissionResultHandler
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callbacks2.PreferenceStore
import prefs.UpdateFailureListener
import alravia.AppNameTextBinder
import alravia.ConsentRequestLambda
import alravia.ImageLoadLambda
import alravia.InAppUpdateAvailableLambda
import alravia.InstallStateListener
import alravia.NativeAdStateLambda
import alravia.SettingsResultCallback
import alravia.SplashNavigateLambda
import alravia.StoragePermissionAllowListener
import alravia.UpdateStalledCheckLambda
import app.activity.AppUtils
import app.activity.hasAllFilesAccess
import app.activity.shouldShowWritePermissionRationale
import app.activity.makeGone
import app.activity.setPaidEventListener
import app.activity.isSdkAtLeast
import app.activity.withActivity

/**
 * All timing state lives in the fields below and is shared by the ad callbacks, the wait coroutine
 * and the lifecycle overrides, which all run on the main thread.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    /**
     * The pending delayed call to moveToNextScreen. It is cancelled when an ad arrives, in onPause
     * and in moveToNextScreen, and onResume checks isCancelled to decide whether to restart it.
     */
    var waitJob: Job? = null
    /**
     * Set by the interstitial load callback. moveToNextScreen shows it and clears it, and onResume
     * calls moveToNextScreen while it is still non-null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Kept so onDestroy can dismiss the dialog; otherwise it would outlive the fragment's window.
     */
    var permissionDialog: AlertDialog? = null
    /**
     * Set true once moveToNextScreen proceeds; onResume then starts another wait.
     */
    var waitDone = false
    /**
     * Set true after super.onDestroy and reset in onResume. The interstitial callback drops its ad
     * and skips navigation while this is true.
     */
    var destroyed = false

    //splash permission changes
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered in onCreate, like the other launchers, because result launchers must be
     * registered before the fragment is started.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    lateinit var appUpdateManager: AppUpdateManager
    lateinit var updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * When true, initAds skips the interstitial and moveToNextScreen returns without navigating.
     */
    var inAppUpdateAvailable = false
    lateinit var installStateListener: InstallStateListener
    /**
     * Must be non-null, with the language unset and the network up, for moveToNextScreen and
     * adShowedCallback to choose the language screen.
     */
    var languageNativeAd: NativeAd? = null

    companion object {
        /**
         * A plain static field, set true in every onCreate.
         */
        @JvmField
        var splashShown = false
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance.
     */
    val mainViewModel by viewModels<MainViewModel>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Used when an ad may still be loading online; the offline and no-ad paths wait 3000 ms
     * instead.
     */
    val waitTimeMs = 8_000L

    val logTag = "isInAppUpdatedAvailable"

    /**
     * -1 means no update check was started; onCreate copies the remote value here only when it is
     * 0 or more.
     */
    var inAppUpdateType = -1

    /**
     * The ad container shows only if ads are enabled, the network is up and "first_time" is stored
     * as false. Its default is true, so on a fresh install the container stays hidden.
     */
    override fun FragmentSplashBinding.onBindingReady() {
        if (AdManager.adsEnabled && AppUtils.isNetworkAvailable(requireActivity()) && !PreferenceStore.sharedPreferences.getBoolean("first_time",true))
            binding?.containAds?.visibility = View.VISIBLE
        else binding?.containAds?.visibility = View.GONE

        withActivity(AppNameTextBinder(this@SplashFragment, this))

        if (PreferenceStore.hasPermissionFlag()) {
            withActivity(SplashNavigateLambda(this@SplashFragment))
        } else {
            withActivity(ConsentRequestLambda(this@SplashFragment))
        }
    }

    /**
     * With all-files access missing, this builds a non-cancelable dialog whose Allow button starts
     * the permission request. With access granted, it loads media and moves into the ad and wait
     * flow. The result handlers call it again after a grant, so the second pass takes the granted
     * branch.
     */
    fun showStoragePermissionDialog() {
        if (activity?.hasAllFilesAccess() == false) {

            // True only when neither key has been written as true. For example, on an install that
            // never stored either key, both reads return false, so the value is true, and storing
            // "isRegularUser" makes it false on later runs.
            val isRegularUser =
                !PreferenceStore.sharedPreferences.getBoolean("isFirstTimeUser", false) &&
                        !PreferenceStore.sharedPreferences.getBoolean("isRegularUser", false)

            // ensure regular user's splash screen permission changes flag is on, before request
            if (isRegularUser) {
                PreferenceStore.setPermissionFlag(true)
                PreferenceStore.sharedPreferences.edit { putBoolean("isRegularUser", true) }
            }

            activity?.let { AppUtils.logFirebaseEvent(it, "Splash_screen_shown", "Splash Screen Show") }
            activity?.let { AppUtils.logFirebaseEvent(it, "SS_Sto_per_pp_shown", "") }

            // Android R and above need all-files access, so that path differs. Below R, the choice
            // is between a rationale path and a direct storage request.
            val onAllow = {
                if (isSdkAtLeast(Build.VERSION_CODES.R)) {
                    withActivity(ModernPermissionLambda(this))
                } else {
                    val isRationaleDue = activity?.shouldShowWritePermissionRationale() ?: false
                    if (isRationaleDue) {
                        withActivity(WritePermissionLambda(this))
                    } else {
                        withActivity(StoragePermissionLambda(this))
                    }
                }
            }

            val builder = MaterialAlertDialogBuilder(requireContext())
            // Inflate the custom layout using PermissionDialogBinding
            val dialogBinding = PermissionDialogBinding.inflate(LayoutInflater.from(requireContext()))

            // Below R, the dialog hides its image and shows a text message about storage access
            // instead.
            if (isSdkAtLeast(Build.VERSION_CODES.R)) {
                withActivity(ImageLoadLambda(dialogBinding))
            } else {
                dialogBinding.imgPermission.makeGone()
                dialogBinding.txtMessage.text =
                    getString(R.string.to_access_device_storage_allow_permission_to_access_files_on_your_device)
            }

            // Set the custom view
            builder.setView(dialogBinding.root)

            // Set the dialog as not cancelable
            builder.setCancelable(false)

            // Handle the "Allow" button click
            dialogBinding.btnAllow.setOnClickListener(StoragePermissionAllowListener(this, onAllow))

            // Create the dialog
            permissionDialog = builder.create()

            // The value was assigned on the line before, so it is non-null here.
            permissionDialog!!.show()

        } else {
            activity?.let { AppUtils.logFirebaseEvent(it, "Splash_screen_shown", "Splash Screen Show") }
            // All five media loads start on both the first-run path and the returning path.
            withActivity {
                val viewModel = mainViewModel
                viewModel.loadImages(requireActivity())
                viewModel.loadVideos(requireActivity())

                viewModel.loadAudios(requireActivity())

                viewModel.loadDocuments(requireActivity()) // Internal/External
                viewModel.loadApks(requireActivity())

                // The key defaults to true, so a missing key counts as the first run.
                if (!PreferenceStore.sharedPreferences.getBoolean("first_time", true)) {
                    // returning user: continue with the regular ads flow
                    lifecycleScope.launch { initAds() }
                } else {
                    // First run only: app open ads are set up, and "first_time" is cleared so the
                    // next launch takes the initAds path. No interstitial is loaded on this run.
                    val configRepedf = mainViewModel.remoteConfigMedia
                    configRepedf.mediaRepository.initAppOpenAds(configRepedf.remoteConfigRepoImpl)

                    PreferenceStore.sharedPreferences.edit {
                        putBoolean("first_time", false)
                    }

                    // The language native ad is requested only if no language is set, remote
                    // config allows it and the network is up. The result goes to
                    // NativeAdStateLambda.
                    if (!PreferenceStore.isFlagSet("isLanguageSet") && AdManager.remoteConfig.langNative &&
                        activity?.let { currentActivity -> AppUtils.isNetworkAvailable(currentActivity) } == true
                    ) {
                        activity?.let { currentActivity ->
                            val adId = getString(R.string.language_native_ad_id)
                            AdHelper.loadNativeAd(currentActivity, adId, "Language", NativeAdStateLambda(this@SplashFragment))
                        }
                    }

                    // adsEnabled controls the Ads
                    if (AdManager.adsEnabled) {

                        // without an activity the full wait is kept
                        val isOnline = activity?.let { it1 -> AppUtils.isNetworkAvailable(it1) } ?: true
                        // With ads enabled and online, the wait is 8000 ms to give the native ad
                        // time to load; otherwise it is 3000 ms.
                        if (isOnline) {
                            waitForAWhile(waitTimeMs)
                        } else {
                            waitForAWhile(3000)
                        }

                    } else {
                        waitForAWhile(3000)
                    }
                }
            }
        }
    }

    /**
     * If online, with the permission flag set, splash interstitials on, ads enabled and no update
     * pending, this requests an interstitial and at once starts the 8000 ms wait. Otherwise it
     * only waits 3000 ms. If the ad arrives at 2 s, the timer is cancelled and moveToNextScreen
     * shows the ad. If the timer fires first, it navigates without an ad.
     */
    fun initAds() {
        Log.d(logTag, "initAds: track 1")

        if (activity != null && AppUtils.isNetworkAvailable(requireActivity())) {
            if (PreferenceStore.hasPermissionFlag() && AdManager.remoteConfig.splashInt && AdManager.adsEnabled && !inAppUpdateAvailable) {
                Log.d("IN_AP_UPDATE", "initAds: track 2")
                activity?.let { hostActivity ->
                    val adId = getString(R.string.splash_int_id)

                    AdHelper.loadInterstitial(
                        activity = hostActivity,
                        adUnitID = adId,
                        nameScreen = "Splash_Fragment",
                        callbackAd = {
                            if(it!=null){
                                // A revenue listener is attached only to a real ad; a null result
                                // still cancels the timer and moves on.
                                val thisAdUnit = getString(R.string.splash_int_id)
                                it.setPaidEventListener(thisAdUnit,"interstitial","Splash_Int")
                            }
                            if (!destroyed) {
                                interstitialAd = it
                                waitJob?.cancel()
                                waitJob = null
                                moveToNextScreen()
                            }
                        },
                        adFailedCallback = {
                            AdManager.isAdShowing = false
                            interstitialAd = null
                        },
                        adDismissedCallback = {
                            interstitialAd = null
                        },
                        adShowedCallback = {
                            waitJob = null
                            AdManager.isAdShowing = true
                            val shownActivity = activity
                            if (shownActivity != null) {
                                if (!PreferenceStore.isFlagSet("isLanguageSet") && AppUtils.isNetworkAvailable(
                                        shownActivity
                                    ) && languageNativeAd != null
                                ) {
                                    Log.d("verifycallLangNative", "requestLangNative: 2")
                                    navigateTo(
                                        ActionOnlyNavDirections(R.id.action_splashFragment_to_appLanguageFragment)
                                    )
                                } else {
                                    navigateTo(
                                        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
                                    )
                                }
                            }
                        }
                    )
                }

                // Caps how long the splash waits for the interstitial.
                waitForAWhile(waitTimeMs)

            } else
                waitForAWhile(3000)

        } else {
            waitForAWhile(3000)
        }
    }

    /**
     * Does nothing while an update is pending. Otherwise it ends the wait and either shows the ad,
     * with navigation then done by adShowedCallback, or navigates directly. For example, with no
     * language set and ads disabled it goes to the language screen even offline. With no language
     * set, ads enabled but no native ad, it goes home.
     */
    fun moveToNextScreen() {
        Log.d(logTag, "initAds: track 4 isInAppUpdatedAvalble $inAppUpdateAvailable")

        Log.d(logTag, "waitForAWhile: isInAppUpdatedAvalble $inAppUpdateAvailable")

        if (!inAppUpdateAvailable) {
            waitJob?.cancel()
            waitDone = true
            waitJob = null
            if (interstitialAd != null) {
                withActivity {
                    // Cleared right after show, so a later onResume does not show the same ad
                    // again.
                    interstitialAd?.show(requireActivity())
                    interstitialAd = null
                }

            } else {
                val currentActivity = activity
                if (currentActivity != null) {
                    if ((!PreferenceStore.isFlagSet("isLanguageSet") && AppUtils.isNetworkAvailable(
                            currentActivity
                        ) && languageNativeAd != null)
                        ||
                        (!PreferenceStore.isFlagSet("isLanguageSet") && !AdManager.adsEnabled)
                    ) {
                        Log.d(logTag, "waitForAWhile: move to lang")
                        navigateTo(
                            ActionOnlyNavDirections(R.id.action_splashFragment_to_appLanguageFragment)
                        )
                    } else {
                        Log.d(logTag, "waitForAWhile: move")
                        navigateTo(
                            ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
                        )
                    }
                }
            }
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle
     * is destroyed. waitJob is replaced with the new job.
     */
    fun waitForAWhile(TIME_TO_WAIT: Long) {
        // This local shadows the logTag property for this method only.
        val logTag = "IN_AP_UPDATE"
        Log.d(logTag, "initAds: track 3 timeToWait $TIME_TO_WAIT")
        waitJob = lifecycleScope.launch {
            delay(TIME_TO_WAIT)
            moveToNextScreen()
        }
    }

    /**
     * Request code 1000 is checked against all-files access rather than resultCode. If access was
     * granted, the flag is set and the dialog method runs again, now taking its granted branch. If
     * not, a toast is shown and the host activity is finished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            val isPermissionGranted = activity?.hasAllFilesAccess() == true

            if (isPermissionGranted) {
                PreferenceStore.setPermissionFlag(true)
                activity?.let { AppUtils.logFirebaseEvent(it, "per_allowed_ten_above", "") }
                showStoragePermissionDialog()

            } else {
                // Permission denied
                activity?.let { AppUtils.logFirebaseEvent(it, "per_not_allowed_ten_above", "") }
                activity?.let { AppUtils.showToastMessage(it, getString(R.string.storage_permission_denied)) }
                activity?.finish()
            }
        }
    }

    /**
     * The result launchers are registered here, before the fragment is started. A first-time user
     * has the permission flag reset, so onBindingReady takes the consent path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashShown = true

        val startApp = PreferenceStore.sharedPreferences
        if (startApp.getBoolean("isFirstTimeUser", false)) {
            PreferenceStore.setPermissionFlag(false)
        }

        // Register activity result launchers
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultHandler(this)
        )
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            SettingsResultCallback(this)
        )

        updateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            UpdateResultCallback(this)
        )

        installStateListener = InstallStateListener(this)

        // The update query runs only online and once the current time in ms reaches the stored
        // "store24HrInAppUpdate" value. A missing key reads as 0, so the query always runs then.
        if (activity?.let { AppUtils.isNetworkAvailable(it) } == true) {
            val uploadTime = PreferenceStore.sharedPreferences.getLong(
                "store24HrInAppUpdate",
                0
            )

            if (Date().time >= uploadTime) {
                activity?.let {
                    appUpdateManager = AppUpdateManagerFactory.create(it)

                    // shared with the update info callback, which may change it
                    val inAppUpdateType = Ref.IntRef()
                    inAppUpdateType.element = AdManager.remoteConfig.inAppUpdateType
                    Log.d(logTag, "isInAppUpdatedAvailable: inAppUpdateType ${inAppUpdateType.element}")
                    // A negative remote value turns the update check off and leaves the property
                    // at -1.
                    if (inAppUpdateType.element >= 0) {
                        Log.d(logTag, "isInAppUpdatedAvailable: inAppUpdateType yes")
                        this.inAppUpdateType = inAppUpdateType.element

                        val task = appUpdateManager.appUpdateInfo
                        task.addOnSuccessListener(InAppUpdateAvailableLambda(this, inAppUpdateType))
                        task.addOnFailureListener(UpdateFailureListener(this))
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy, and destroyed is set after it.
     */
    override fun onDestroy() {
        permissionDialog?.dismiss()
        permissionDialog = null
        super.onDestroy()
        destroyed = true
    }

    /**
     * Stops the timer so navigation does not fire while the fragment is not in the foreground;
     * onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        waitJob?.cancel()
    }

    /**
     * Uses the same request code and outcome handling as onActivityResult, but logs under
     * different event names.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            val isPermissionGranted = activity?.hasAllFilesAccess() == true

            if (isPermissionGranted) {
                PreferenceStore.setPermissionFlag(true)
                showStoragePermissionDialog()
                activity?.let { AppUtils.logFirebaseEvent(it, "per_allowed_ten_or_below", "") }

            } else {
                // Permission denied
                activity?.let { AppUtils.logFirebaseEvent(it, "per_not_allowed_ten_or_below", "") }
                activity?.let { AppUtils.showToastMessage(it, getString(R.string.storage_permission_denied)) }
                activity?.finish()
            }
        }
    }

    /**
     * Resets destroyed, then checks for a stalled update only if onCreate created the manager. Any
     * exception from that check is ignored. A pending ad moves on at once. Otherwise a cancelled
     * or finished wait restarts at the full 8000 ms, so pausing during a 3000 ms wait makes the
     * resumed wait 8000 ms.
     */
    override fun onResume() {
        super.onResume()
        destroyed = false

        try {
            // Needed because appUpdateManager is lateinit and stays unset when offline or before
            // the stored time.
            if (this::appUpdateManager.isInitialized) {
                Log.d(logTag, "checkIsUpdateStalled: ")

                appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateStalledCheckLambda(this))
            }
        } catch (e: Exception) {
        }

        if (interstitialAd != null) {
            moveToNextScreen()
        } else {
            // restart the wait that was cancelled in onPause
            if (waitJob?.isCancelled == true) {
                waitForAWhile(waitTimeMs)
            } else if (waitDone) waitForAWhile(waitTimeMs)
        }
    }
}
