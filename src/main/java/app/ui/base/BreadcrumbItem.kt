package app.ui.base

/** One step of a folder path bar: the folder's name and its path. */
data class BreadcrumbItem(val title: String, val path: String)
