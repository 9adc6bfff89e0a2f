package app.activity

import android.app.Activity

/** The call form most screens write: the analytics event goes to the log (see AppUtils.logFirebaseEvent). */
fun Activity.logFirebaseEvent(event: String, param: String) = AppUtils.logFirebaseEvent(this, event, param)
