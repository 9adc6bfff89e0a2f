package com.applovin.impl.mediation

import app.activity.withActivity
import app.trash.listeners.RecoverTrashJob
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.trash.TrashFragment

/**
 * Runs on the main thread once a file operation has finished; kind picks the screen. 4: the trash's
 * delete-for-good is done, so its dialog closes, the selection ends and the job is dropped.
 */
class OperationDoneRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as TrashFragment
                fragment.withActivity(RecoverTrashJob.DismissDialogAction(fragment))
                fragment.actionMode?.destroy()
                fragment.recoverJob = null
            }
        }
    }
}
