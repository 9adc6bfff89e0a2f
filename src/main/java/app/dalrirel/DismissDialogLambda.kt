/*
 * Activity callback that ignores its argument and dismisses the fragment's copyFileDialog, if
 * there is one.
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class DismissDialogLambda(private val fragment:DalriRelFragment) : (Activity) -> Unit{
    override fun invoke(activity: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
