package ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.activity.logFirebaseEvent
import com.melvalio.example.presentation.bottomsheet.queue.MusicQueueBottomSheet
import com.melvalio.example.presentation.dialog.GridColumnSizeDialog
import com.melvalio.example.presentation.home.HomeFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Handles click events for the fragment; the action is chosen by [kind].
 */

class ClickHandler(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds other than 0–2 do nothing; a fragment that doesn't match its kind
        // throws on the cast.
        when (kind) {
            0 -> {
                (fragment as MusicQueueBottomSheet).dismissAllowingStateLoss()
            }

            1 -> {
                // The chosen column count goes to the registered listener, if any, before the
                // dialog closes.
                val column = (fragment as GridColumnSizeDialog).columnSize
                GridColumnSizeDialog.callback?.invoke(column)
                // Allowing state loss avoids a crash when the click arrives after state has been
                // saved.
                fragment.dismissAllowingStateLoss()
            }

            2 -> {
                (fragment as HomeFragment).apply {
                    // Failures while logging the event do not block navigation.
                    try {
                        activity?.logFirebaseEvent("Home_search_btn_clicked", "")
                    } catch (e: Exception) {
                    }
                    findNavController().navigate(R.id.action_homeFragment_to_searchFragment)
                }
            }
        }
    }
}
