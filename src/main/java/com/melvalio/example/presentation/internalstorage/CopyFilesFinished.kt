/*
 * Passes a ResetAfterCopy cleanup for the fragment to withActivity when copying finishes.
 */
package com.melvalio.example.presentation.internalstorage

import app.activity.withActivity

fun copyFilesFinished(fragment: InternalStorageFragment) {
    fragment.withActivity(ResetAfterCopy(fragment))
}
