package app.callbacks2

import android.content.Context
import android.graphics.drawable.Drawable

// APK icon loader as a suspended coroutine.
suspend fun loadApkIcon(
    context: Context,
    apkPath: String,
    callback: (Drawable?) -> Unit
) {
    val packageManager = context.applicationContext.packageManager
    var drawable: Drawable? = null
    // Flags 0 asks for no extra sections. The result is null for unreadable archives.
    val packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0)
    // The archive's paths must be set before its icon can be loaded.
    packageInfo?.applicationInfo?.sourceDir = apkPath
    packageInfo?.applicationInfo?.publicSourceDir = apkPath
    if (packageInfo != null) {
        drawable = packageInfo.applicationInfo?.loadIcon(packageManager)
    }
    // Always called. It gets null when the file can't be parsed or yields no icon.
    callback(drawable)
}
