/*
 * Creates a new FileEventSink and calls initialize on it before returning it.
 */
package com.melvalio.example.presentation.internalstorage

import events.FileEventSink

object InternalStorageFragment_l : () -> FileEventSink {
    public override operator fun invoke(): FileEventSink = FileEventSink().apply { initialize() }
}
