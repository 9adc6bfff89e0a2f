package chooselockcallbacks

/** ChooseLockScreenFragment's injector: nothing is injected. */
interface ChooseLockCallbacks {
    fun inject()
}
