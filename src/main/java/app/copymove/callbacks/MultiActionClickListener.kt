/*
 * Dispatches a click by action code, casting the target to the type that code expects; a
 * mismatched target makes the cast throw. Code 0 asks for confirmation before adding files to the
 * safe folder. Codes 1 and 3 hide the selection menu or the search toolbar. Code 2 rewinds the
 * music player, and any other code opens the stored app link. The confirmation dialog is set up
 * through shared fields that are assigned just before it is shown.
 */
package app.copymove.callbacks

import android.net.Uri
import android.util.TypedValue
import android.view.View
import app.activity.AppUtils
import app.activity.makeGone
import app.binding.SearchListBinding
import app.binding.SelectionMenuBinding
import app.callbacks2.PreferenceStore
import app.links.AppLinkHolder
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class MultiActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(
        view: View,
    ) {
        when (action) {
            0 -> {
                val _this_ = target as CopyMoveFragment

                // The safe folder is offered when the security mode is 0 or above, or when
                // security has been set; otherwise only a toast is shown.
                if (PreferenceStore.securityMode() >= 0 || PreferenceStore.isSecuritySet()) {
                    val title = _this_.getString(R.string.safe_folder)
                    val message = _this_.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    // Title, message and callback are assigned to the dialog's shared fields
                    // before show(), so the new dialog picks up these values.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = SafeFolderConfirmCallback(_this_)
                    ConfirmationDialog().show(_this_.childFragmentManager, "")
                } else {
                    _this_.context?.let {
                        AppUtils.showToastMessage(it, "Please First Set Safe Folder Secruity")
                    }
                }

            }

            1 -> {
                val _this_ = target as SelectionMenuBinding
                _this_.selectionMenuLayout.root.makeGone()
            }

            3 -> {
                val _this_ = target as SearchListBinding
                _this_.searchToolbar.makeGone()
            }

            2 -> {
                val _this_ = target as MusicPlayerFragment
                val backDuration = 10000
                // With no player the position starts at 0; for example, 7000 - 10000 gives -3000,
                // so the seek is clamped to 0.
                var newPosition = _this_.mediaPlayer?.currentPosition ?: 0
                newPosition -= backDuration
                if (newPosition >= 0) {
                    _this_.mediaPlayer?.seekTo(newPosition)
                } else {
                    _this_.mediaPlayer?.seekTo(0) // Go to start if less than 10 sec
                }
            }

            else -> {
                val _this_ = target as AppLinkHolder
                val context = view.context
                // A missing app_url key yields the empty-string default.
                val url: String = _this_.tinyDB.getString("app_url", "")
                // Open the app link in a custom tab tinted with the theme's primary color
                try {
                    val builder = q.k_2.b_2()
                    if (context != null) {
                        val value = TypedValue()
                        context.theme.resolveAttribute(com.appsflyer.R.attr.colorPrimary, value, true)
                        // OR-ing with 0xff000000 sets the alpha byte to full, so the resolved
                        // color is opaque.
                        builder.b.a = value.data or 0xff000000.toInt()
                    }
                    val tabIntent = builder.a()
                    // The link is launched only when the view has a context; exceptions thrown
                    // while building the tab or parsing the URL fall into the catch below.
                    if (context != null) {
                        tabIntent.a(context, Uri.parse(url))
                    }
                } catch (e: Exception) {
                    // Failures to open the link are ignored
                }
            }
        }
    }
}
