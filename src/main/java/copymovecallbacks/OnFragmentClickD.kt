package copymovecallbacks

/** What the fragment component offers CopyMoveFragment (nothing is injected). */
interface OnFragmentClickD {
    fun inject()
}
