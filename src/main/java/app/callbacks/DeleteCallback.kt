package app.callbacks

/**
 * Waits for the answer to a MediaStore delete request (activity result, request code 302): the
 * activity calls it with true when the user allowed the deletion, then clears it.
 */
var deleteCallback: ((Boolean) -> Unit)? = null
