package app.ui.base

import androidx.lifecycle.ViewModel

/** The base of the category folder view models. */
abstract class BaseViewModel : ViewModel()
