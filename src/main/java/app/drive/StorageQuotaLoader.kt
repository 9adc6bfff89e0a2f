/*
 * Fetches the Drive storage quota and shows it in storageText as usage/limit, with both sizes in
 * decimal units.
 */
package app.drive

import app.activity.FormatUtils.formatSizeDecimal
import app.binding.GoogleDriveBinding
import app.state.DriveViewState
import com.google.api.services.drive.Drive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadStorageQuota(state: DriveViewState, binding: GoogleDriveBinding) {
    // Any exception is swallowed, and the text then keeps its previous value.
    try {

        val quotaRequest: Drive.About =
            state.quotaRepo.about()
        val quotaQuery: Drive.About.Get = quotaRequest.get()
        // Asking only for storageQuota keeps the About response to the quota data.
        quotaQuery.setFields("storageQuota")
        // execute() is a blocking network call, so callers must run this off the main thread; only
        // the UI write switches to Main.
        val quota = quotaQuery
            .execute()


        withContext(Dispatchers.Main) {

            // When usage or limit is missing, append(null) writes the text null on that side of
            // the slash.
            binding.storageText.text =
                StringBuilder().append(
                    quota?.storageQuota?.usage?.let {
                        formatSizeDecimal(
                            it
                        )
                    }
                ).append('/')
                    .append(
                        quota?.storageQuota?.limit?.let {
                            formatSizeDecimal(
                                it
                            )
                        }
                    )
                    .toString()

        }

    } catch (e: Exception) {
    }
}
