package app.safefolder

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.callbacks2.PreferenceStore
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.home.HomeFragment

/** Home's safe-folder button: the first time it sets up the lock, later it asks for it. */
class SafeFolderEntryListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = if (PreferenceStore.getSavedLockType() < 0) {
            R.id.action_homeFragment_to_chooseLockScreenFragment
        } else {
            R.id.action_homeFragment_to_lockScreenFragment
        }
        fragment.navigate(ActionOnlyNavDirections(action))
    }
}
