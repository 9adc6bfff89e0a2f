/*
 * Runs one of several click actions on a screen object, picked by the integer code given when the
 * listener is built. Each code casts the stored target to the one screen type it expects and calls
 * into it. Code 0 navigates from copy/move to internal storage, 1 skips a music track and
 * refreshes the player, 2 starts a premium purchase, 3 pastes on the SD card screen, and 4 asks
 * for confirmation before adding the selected search results to the safe folder. Any other code
 * clears this app's user data from ClearDataActivity.
 */
package app.copymove.callbacks

import android.app.ActivityManager
import android.content.Context
import android.view.View
import app.activity.AppUtils
import app.search.clicks.PermissionResultHandler
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.cleardata.ClearDataActivity
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import androidx.navigation.ActionOnlyNavDirections

/**
 * The target is held untyped, so it must match the type its action code casts to. A mismatch
 * throws ClassCastException only when the view is clicked, not when the listener is built. Any
 * code outside 0–4 falls through to the ClearDataActivity branch.
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CopyMoveFragment
                val navAction = ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_internalStorageFragment2)
                fragment.navigate(navAction)
            }
            1 -> {
                val fragment = target as MusicPlayerFragment
                (fragment).skipTrack(false)
                // Refresh the player views after the skip so they match the new track state.
                fragment.updatePlayerViews()
            }
            2 -> {
                val fragment = target as PremiumFragment
                val activity = fragment.requireActivity() as MainActivity

                val mContext = fragment.getActivity()

                if (mContext != null) {
                    // The billing manager belongs to the host MainActivity, not to the fragment.
                    val billingManager = activity.billingManager

                    // Set callback
                    billingManager.purchaseCallback = PremiumFragment.BillingCallback(fragment)

                    // Launch purchase flow only if we have product details
                    if (billingManager.productDetailsList.isNotEmpty()) {
                        // If no product details are loaded yet, the click only sets the callback
                        // and starts no purchase.
                        billingManager.launchPurchaseFlow(mContext)
                    }
                }
            }
            3 -> {
                val fragment = target as SdCardFragment
                fragment.paste()
            }
            4 -> {
                val fragment = target as SearchFragment
                val filesAdapter = fragment.searchedAdapter
                // A null adapter yields a null list here, and the !! on the next line then throws.
                val filesList = filesAdapter?.getSelectedFiles()
                if (!filesList!!.isEmpty()) {
                    val title = fragment.getString(R.string.safe_folder)
                    val message = fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    val permissionResultHandler = PermissionResultHandler(fragment, filesList)
                    // The title, message and callback are set on ConfirmationDialog itself rather
                    // than on an instance. Set them before the dialog is created and shown,
                    // because every dialog shares these values.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = permissionResultHandler
                    val confirmationDialog = ConfirmationDialog()
                    // The dialog is attached to the fragment's child fragment manager with an
                    // empty tag.
                    confirmationDialog.show(fragment.getChildFragmentManager(), "")
                } else {
                    val context = fragment.getContext()
                    if (context != null) {
                        val string = fragment.getString(R.string.select_files_to_add)
                        // An empty selection shows a hint toast and opens no dialog. The toast is
                        // skipped if the fragment has no context.
                        AppUtils.showToastMessage(context, string)
                    }
                }
            }
            else -> {
                val activity = target as ClearDataActivity
                try {
                    val activityManager =
                        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.clearApplicationUserData()
                    // finish runs only if the data-clearing call returns without throwing.
                    activity.finish()
                } catch (e: Exception) {
                    // If clearing fails, the exception is only printed and the activity stays
                    // open.
                    e.printStackTrace()
                }
            }
        }
    }
}
