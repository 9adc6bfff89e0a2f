package fragmentcallbacks

/** What Hilt_CopyMoveCloudFragment asks of its component: the copy/move cloud step's injection. */
interface CopyMoveCloudCallbacks {
    fun inject()
}
