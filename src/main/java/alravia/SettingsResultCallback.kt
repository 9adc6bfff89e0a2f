package alravia

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.melvalio.example.presentation.splash.SplashFragment

// The write-permission answer (below Android R) goes through the splash's permission-result step.
class SettingsResultCallback(private val fragment: SplashFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        fragment.onRequestPermissionsResult(
            1000,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(if (granted) 0 else -1)
        )
    }
}
