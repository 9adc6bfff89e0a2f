package adapter

/** The documents pages' injector; nothing is injected. */
interface AllDocFolderComponent {
    fun inject()
}
