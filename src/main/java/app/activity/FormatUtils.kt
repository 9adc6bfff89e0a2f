package app.activity

import android.content.Context
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object FormatUtils {

    /**
     * from scales date to milliseconds: 1000 when date is in seconds, 1 when it is already in
     * milliseconds. Calendar.getInstance uses the device's default time zone.
     */
    fun formatDate(from: Int, date: Long): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar: Calendar = Calendar.getInstance()
        // The product is a Long, e.g. 1000 * 1700000000 = 1700000000000 ms.
        calendar.timeInMillis = from * date

        val v = formatter.format(calendar.time)
        return v
    }

    fun formatDateMillis(date: Long): String {
        return formatDate(1000, date)
    }

    /**
     * Same scaling as formatDate. The output is 12-hour time with an AM/PM marker.
     */
    fun formatTime(from: Int, time: Long): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = from * time
        val v = formatter.format(calendar.time)

        return v
    }

    fun formatTimeMillis(time: Long): String {
        return formatTime(1000, time)
    }

    fun dpToPx(dp: Int, context: Context) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()

    // Filesize in bytes
    fun formatSizeDecimal(filesize: Long) : String {
        if (filesize <= 0) {
            return "0 B"
        }

        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // digitGroups is the power of 1000 at or below filesize. For 1536000, log10 is 6.19,
        // divided by 3 gives 2, so the unit is MB.
        val digitGroups = (log10(filesize.toDouble()) / log10(1000.0)).toInt()

        // One optional decimal with thousands grouping: 1536000 / 1000^2 = 1.536, shown as 1.5 MB.
        return DecimalFormat("#,##0.#").format(filesize / 1000.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    // Filesize in bytes
    fun formatSizeBinary(filesize: Long) : String {
        if (filesize <= 0) {
            return "0 B"
        }

        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // Same steps in powers of 1024: 1536 gives index 1, and 1536 / 1024 = 1.5, shown as 1.5
        // kB.
        val digitGroups = (log10(filesize.toDouble()) / log10(1024.0)).toInt()

        return DecimalFormat("#,##0.#").format(filesize / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    // Filesize in bytes
    fun scaleToUnit(filesize: Long) : Long {
        if (filesize <= 0) {
            return 0
        }

        // Returns only the leading number, without unit and truncated: 1500 gives 1, 25000 gives
        // 25.
        val digitGroups = (log10(filesize.toDouble()) / log10(1000.0)).toInt()

        return (filesize / 1000.0.pow(digitGroups)).toLong()
    }

    // Filesize in bytes
    fun describeSizeRange(filesize: Long) : String {
        // Integer division by 1048576 truncates, so 1.9 MB counts as 1.
        val mb: Long = filesize / ( 1024 * 1024 )
        // The ranges share their bounds, and when takes the first match. So mb = 10 gives "1-10
        // MB" and mb = 100 gives "20-100 MB".
        return when {
            mb < 1 -> "Less than 1 MB"
            mb in 1..10 -> "1-10 MB"
            mb in 10..20 -> "10-20 MB"
            mb in 20..100 -> "20-100 MB"
            mb in 100..1024 -> "100 MB - 1 GB"
            else -> "> 1 GB"
        }
    }
}
