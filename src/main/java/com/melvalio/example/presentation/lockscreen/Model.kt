package com.melvalio.example.presentation.lockscreen

/** The two kinds of safe-folder lock, as PreferenceStore saves them. */
object Model {
    const val LOCK_TYPE_PINCODE = 0
    const val LOCK_TYPE_PATTERN = 1
}
