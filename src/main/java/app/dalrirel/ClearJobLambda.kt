/*
 * Cancels the fragment's copyJob when one is set, then clears the field to null.
 */
package app.dalrirel

import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ClearJobLambda(private  val fragment:DalriRelFragment):Function0<Unit>{
    override fun invoke() {
        fragment.copyJob?.cancel()
        fragment.copyJob = null
    }
}
