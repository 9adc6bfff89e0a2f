/*
 * Handles the deny button of the activity's permission dialog. It logs an analytics event,
 * dismisses permissionDialog when set, and then finishes the activity, so declining closes that
 * screen.
 */
package evtatra.listeners

import android.content.DialogInterface

import app.activity.AppUtils
import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity

class DenyClickListener(
    private val activity: EvtaTraActivity
) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        AppUtils.logFirebaseEvent(
            activity,"Sto_Per_pp_deny_clicked",""
        )
        activity.permissionDialog?.dismiss()
        activity.finish()
    }
}
