package com.melvalio.example.presentation.sdcard

import events.FileEventSink

object HelperFactory : () -> FileEventSink

{
   // Each call builds a new sink and calls initialize before returning it.
   override operator fun invoke(): FileEventSink {
        val helper = FileEventSink()
        helper.initialize()
        return helper
    }
}
