package app.search.clicks

/** SearchFragment's injector: nothing is injected into it. */
interface SearchFragmentComponent {
    fun injectSearchFragment()
}
