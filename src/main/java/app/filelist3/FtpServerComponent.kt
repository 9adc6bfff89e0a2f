package app.filelist3

/** The FTP server screen's injector: nothing is injected into it. */
interface FtpServerComponent {
    fun inject()
}
