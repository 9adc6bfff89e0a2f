/*
 * Runs InternalStorageFragment_v_b_a through the fragment's withActivity helper, passing the
 * fragment along.
 */
package com.melvalio.example.presentation.internalstorage

import app.activity.withActivity

class InternalStorageFragment_v_b(private val fragment: InternalStorageFragment) {
    public fun run() {
        fragment.withActivity(InternalStorageFragment_v_b_a(fragment))
    }
}
