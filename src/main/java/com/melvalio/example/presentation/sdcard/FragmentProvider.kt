/*
 * Every call returns the same fragment that was given at construction.
 */
package com.melvalio.example.presentation.sdcard

import androidx.fragment.app.Fragment

class FragmentProvider(private val cl: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment =   cl
}
