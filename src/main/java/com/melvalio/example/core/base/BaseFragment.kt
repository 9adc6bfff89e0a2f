package com.melvalio.example.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.activity.withActivity
import app.ui.base.DirectionNavigator

/**
 * A fragment that inflates its view binding with [inflate], keeps it in [binding] while the view
 * lives, and hands it to the two hooks once the view is created.
 */
abstract class BaseFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {

    var binding: B? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            onBindingReady()
            onViewBound()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Sets up the views; runs first. */
    open fun B.onBindingReady() {}

    /** Sets up listeners and observers; runs after [onBindingReady]. */
    open fun B.onViewBound() {}

    @Suppress("UNCHECKED_CAST")
    fun navigate(directions: NavDirections) {
        withActivity(DirectionNavigator(directions, this as BaseFragment<ViewBinding>))
    }

    fun navigateTo(directions: NavDirections) = navigate(directions)

    /** Leaves this screen for the one below it on the back stack. */
    fun navigateBack() {
        withActivity { findNavController().popBackStack() }
    }

    fun navigateUp() {
        withActivity { findNavController().navigateUp() }
    }

    /** Pops the back stack down to destinationId, which stays shown. */
    fun popBackStackTo(destinationId: Int) {
        withActivity { findNavController().popBackStack(destinationId, false) }
    }
}
