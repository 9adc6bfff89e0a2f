/*
 * Holds a lambda that does nothing, visible only inside this file.
 */
package app.filelist3

private val NoOpAction: () -> Unit = {}
