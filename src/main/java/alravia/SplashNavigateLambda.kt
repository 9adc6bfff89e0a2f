package alravia

import android.app.Activity
import com.melvalio.example.presentation.splash.SplashFragment

// Lambda that proceeds with the storage permission check
class SplashNavigateLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    /**
     * The activity argument is ignored; this only resumes the permission check.
     */
    override fun invoke(activity: Activity) {
        fragment.showStoragePermissionDialog()
    }
}
