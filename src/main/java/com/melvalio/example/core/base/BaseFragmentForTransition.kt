package com.melvalio.example.core.base

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.viewbinding.ViewBinding

/**
 * A [BaseFragment] whose views may take part in shared-element transitions: the shared elements
 * move into place on enter and back on return, and the enter waits until the view is laid out.
 */
abstract class BaseFragmentForTransition<B : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseFragment<B>(inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val move = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        sharedElementEnterTransition = move
        sharedElementReturnTransition = move
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postponeEnterTransition()
        super.onViewCreated(view, savedInstanceState)
        view.doOnPreDraw { startPostponedEnterTransition() }
    }
}
