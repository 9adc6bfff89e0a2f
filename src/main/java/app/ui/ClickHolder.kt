package app.ui

import app.cloud.RecentItem

/** Something a click hands on to: callback gets the item clicked, or null for "show all". */
interface ClickHolder {
    val callback: (RecentItem?) -> Unit
}
