/*
 * Activity callback that dismisses the fragment's progress dialog if one is set, ignoring the
 * activity it receives.
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class DismissCopyDialogLambda(private val fragment: DalriRelFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) { fragment.copyDialog?.dismiss() }
}
