/*
 * Fragment helpers that run work on the host activity only while the fragment is attached, query
 * and drive navigation through the NavHostFragment's controller, create Material dialogs and
 * register back-press handlers. The navigation helpers catch any exception and return false
 * instead.
 */
package app.activity

import android.app.Activity
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.melvalio.example.core.base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.fragment.NavHostFragment

fun Fragment.withActivity(callback: (Activity) -> Unit) {
    // The callback runs only when the fragment has an activity, is added and is not detached;
    // otherwise only a debug line is logged.
    if (activity != null && isAdded && !isDetached) {
        activity?.runIfActivityAlive {
            callback(it)
        }
    } else {
        Log.d("TAG", "isAlive: no")
    }
}

fun Fragment.isOnDestination(fragmentId: Int): Boolean {
    return try {
        (NavHostFragment.findNavController(this).getCurrentDestination()?.id == fragmentId)
    } catch (e: Exception) {
        false
    }
}

fun BaseFragment<*>.navigateToDestination(fragmentId: Int): Boolean {
    return try {
        NavHostFragment.findNavController(this).navigate(fragmentId)
        true
    } catch (e: Exception) {
        false
    }
}

fun Fragment.createDialog() = MaterialAlertDialogBuilder(requireContext())

fun Fragment.addBackPressCallback(onPress: () -> Unit) {
    // Passing this fragment as owner ties the callback to its lifecycle.
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onPress()
        }
    })
}
