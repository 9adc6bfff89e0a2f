package internalstoragedi

/** What the fragment component offers InternalStorageFragment (nothing is injected). */
interface InternalStorageFragmentInjector {
    fun injectInternalStorageFragment()
}
