/*
 * Lambda that returns the fragment it was built with, unchanged.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.fragment.app.Fragment

class InternalStorageFragment_j0(private val f: Fragment) : () -> Fragment {
    public override operator fun invoke(): Fragment = f
}
