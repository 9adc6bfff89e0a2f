package app.state

import com.google.api.services.drive.Drive

/** What the Drive screen reads its storage quota from: the signed-in account's Drive. */
class DriveViewState(val quotaRepo: Drive)
