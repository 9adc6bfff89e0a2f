package app.download.callbacks

/** DownloadFragment's injector: nothing is injected into it. */
interface DownloadComponent {
    fun inject()
}
