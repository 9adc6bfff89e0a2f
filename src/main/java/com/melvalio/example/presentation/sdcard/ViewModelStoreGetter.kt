/*
 * Gives the host activity's ViewModelStore, so view models kept there are shared at activity
 * scope; it throws if the fragment is detached.
 */
package com.melvalio.example.presentation.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
  override  fun invoke() = fragment.requireActivity().viewModelStore
}
