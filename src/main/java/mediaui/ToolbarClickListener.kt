package mediaui

import android.view.View
import com.melvalio.example.core.base.BaseFragment

/** The detail screens' toolbar arrow (kind 1, the only kind the code uses): back to the screen below. */
class ToolbarClickListener(private val kind: Int, private val fragment: BaseFragment<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateBack()
    }
}
