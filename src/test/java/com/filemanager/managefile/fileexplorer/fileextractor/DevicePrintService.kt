package com.filemanager.managefile.fileexplorer.fileextractor

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's print service, which Robolectric does not have: it takes each job (its name and
 * the app's document adapter) and keeps it, as the system's print dialog would before printing.
 * Use with @Config(shadows = [DevicePrintService::class]).
 */
@Implements(PrintManager::class)
class DevicePrintService {

    @Implementation
    protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs.add(name to adapter)
        return null
    }

    companion object {
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}
