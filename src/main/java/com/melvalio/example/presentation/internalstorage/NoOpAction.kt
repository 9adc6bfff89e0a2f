/*
 * A shared zero-argument function that does nothing when invoked.
 */
package com.melvalio.example.presentation.internalstorage

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
