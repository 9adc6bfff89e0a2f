package signin

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** A Google sign-in that the service refused: the reason goes to the log, the screen stays as it was. */
class SignInFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("cloudStorage", "Google sign-in failed", e)
    }
}
