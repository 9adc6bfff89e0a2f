package videodetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melvalio.example.core.base.BaseFragment

/**
 * Base of the video detail screen: [setupViews] builds the list once the view exists, then
 * [setupBinding] attaches listeners and observers.
 */
abstract class BaseDetailVideoFragment(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseFragment<ViewBinding>(inflate) {

    abstract fun setupViews(viewBinding: ViewBinding)

    abstract fun setupBinding(viewBinding: ViewBinding)

    override fun ViewBinding.onBindingReady() = setupViews(this)

    override fun ViewBinding.onViewBound() = setupBinding(this)
}
