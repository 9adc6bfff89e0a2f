package app.util

/** The URI schemes apps register for redirects. */
object UriSchemes {
    /** The scheme prefix followed by the app's key, e.g. db-<app key> for Dropbox's sign-in redirect. */
    fun build(prefix: String, key: String): String = prefix + key
}
