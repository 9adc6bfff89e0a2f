package app.callbacks2

import app.cloud.FileItem

// Single-use coroutine that just hands back the full apps list via a callback.
suspend fun getAllApps(
    apps: ArrayList<FileItem>,
    callback: suspend (ArrayList<FileItem>) -> Unit
) {
    // The same list instance is handed over, so changes the callback makes reach the caller.
    callback(apps)
}
