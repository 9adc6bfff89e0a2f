/*
 * Reads free and total space for the SD card and for internal storage and writes each as "free of
 * total" text into the home screen's binding. It is a suspending function: StatFs queries run in
 * the caller's coroutine context, and every text update switches to Dispatchers.Main. The SD card
 * is queried only when an SD card path is reported and the storage volume's directory exists;
 * otherwise its label reads as not available. Internal byte counts are kept on the fragment, and
 * the fragment's storage cache is cleared at the end.
 */
package app.home.callbacks

import android.content.ContextWrapper
import android.os.Environment
import android.os.StatFs
import app.activity.FormatUtils
import app.binding.HomeBinding
import app.callbacks2.AppUtils
import app.utils.DocumentFileHelper
import com.melvalio.example.presentation.home.HomeFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and displays storage usage statistics
 * for both internal storage and SD card.
 *
 * Stats are read in the caller's coroutine context; text views are updated on the main thread.
 */
object StorageStatsLoader {
    suspend fun load(homeBinding: HomeBinding, homeFragment: HomeFragment) {
        // A null fragment context makes this condition false, so a detached fragment also shows
        // the SD card as not available.
        if (homeFragment.context?.let {
                DocumentFileHelper.getSdCardPath(
                    it as ContextWrapper
                )
            }?.isNotEmpty() == true
        ) {
            val sdPath = homeFragment.context?.let { DocumentFileHelper.getStorageVolume(it).path } ?: ""
            val file = File(sdPath)
            if (file.exists()) {
                try {
                    val path =
                        homeFragment.context?.let { DocumentFileHelper.getStorageVolume(it).path }
                    val stat = StatFs(path)
                    val totalBytes = stat.totalBytes
                    val freeBytes = stat.freeBytes

                    // The ready flag is set only after StatFs succeeds; if the query throws, the
                    // flag stays unset and the SD label keeps its previous text.
                    homeFragment.sdCardReady = true

                    val free = FormatUtils.formatSizeDecimal(freeBytes)
                    val totalGb =
                        FormatUtils.scaleToUnit(totalBytes)
                    // The displayed capacity is the scaled total passed through nextPowerOfTwo,
                    // not the raw byte count.
                    val displayTotal = AppUtils.nextPowerOfTwo(totalGb)

                    withContext(Dispatchers.Main) {
                        homeBinding.sdCardSpaceText.setText(
                            "$free ${homeFragment.getString(R.string.free_of)} $displayTotal ${
                                homeFragment.getString(
                                    R.string.gb
                                )
                            }"
                        )
                    }

                } catch (ignored: Exception) {

                }
            } else {
                withContext(Dispatchers.Main) {
                    homeBinding.sdCardSpaceText.setText(homeFragment.getString(R.string.sd_card_not_available))
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                homeBinding.sdCardSpaceText.setText(homeFragment.getString(R.string.sd_card_not_available))
            }
        }
        // A StatFs failure is swallowed, so the figures below fall back to whatever internal byte
        // counts the fragment already held.
        try {
            val path = Environment.getExternalStorageDirectory().absolutePath
            val stat = StatFs(path)
            homeFragment.internalTotalBytes = stat.totalBytes
            homeFragment.internalFreeBytes = stat.freeBytes
        } catch (ignored: Exception) {

        }

        val free = FormatUtils.formatSizeDecimal(homeFragment.internalFreeBytes)
        val totalGb: Long =
            FormatUtils.scaleToUnit(homeFragment.internalTotalBytes)
        val displayTotal: Long = AppUtils.nextPowerOfTwo(totalGb)
        withContext(Dispatchers.Main) {
            homeBinding.internalSpaceText.setText(
                "$free ${homeFragment.getString(R.string.free_of)} $displayTotal ${
                    homeFragment.getString(
                        R.string.gb
                    )
                }"
            )
        }

        // The cache is cleared only after both labels have been updated.
        homeFragment.storageCache.clear()
    }
}
