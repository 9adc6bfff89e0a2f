/*
 * Routes a click by action code, casting the target to the type that code expects. Code 0 opens
 * the SD card screen from a CopyMoveFragment, or shows a toast when no card is available. Code 1
 * calls seekBy(10000) on a MusicPlayerFragment, and any other code calls a ClickHolder's callback
 * with null. A target whose type doesn't match its code makes the cast throw.
 */
package app.copymove.callbacks

import androidx.navigation.ActionOnlyNavDirections

import android.view.View
import app.utils.ToastUtils
import app.ui.ClickHolder
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ActionClickListener2(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(
        view: View,
    ) {
        when (action) {
            0 -> {
                val _this_ = target as CopyMoveFragment
                if (_this_.isSdCardAvailable) {
                    // This local action shadows the constructor's action code and holds only the
                    // navigation target.
                    val action = ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_sdCardFragment2)
                    _this_.navigateTo(action)
                } else {
                    _this_.context?.let {
                        ToastUtils.showToast(it, 0, _this_.getString(R.string.sd_card_not_available))
                    }
                }
            }

            1 -> {
                val _this_ = target as MusicPlayerFragment
                _this_.seekBy(10000)
            }

            else -> {
                val _this_ = target as ClickHolder
                _this_.callback(null)
            }
        }
    }
}
