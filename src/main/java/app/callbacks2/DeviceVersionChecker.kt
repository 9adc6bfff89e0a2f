package app.callbacks2

import android.os.Build

/** Android release checks for code that differs by platform version. */
object DeviceVersionChecker {

    /** True from Android 10 (Q), where MediaStore has the bucket columns and scoped storage. */
    @JvmStatic
    fun isAndroidQOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** True from Android 14, where a foreground service must name its type. */
    @JvmStatic
    fun isForegroundServiceTypeRequired(): Boolean = Build.VERSION.SDK_INT >= 34
}
