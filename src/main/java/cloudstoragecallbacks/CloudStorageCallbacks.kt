package cloudstoragecallbacks

/** What Hilt_CloudStorageFragment asks of its component: the cloud hub's injection. */
interface CloudStorageCallbacks {
    fun inject()
}
