/*
 * Handles the allow button of the activity's permission dialog. It logs an analytics event,
 * dismisses permissionDialog when one is set, and then runs the onAllow callback that the caller
 * supplied.
 */
package evtatra.listeners

import android.content.DialogInterface

import app.activity.AppUtils
import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity

class AllowClickListener(
    private val activity: EvtaTraActivity,private val onAllow: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        AppUtils.logFirebaseEvent(
            activity,
            "Stor_Per_pp_Allow_clicked",""
        )
        activity.permissionDialog?.dismiss()
        onAllow()
    }
}
