/*
 * Fills the splash screen's app name view with an HTML-styled string, picking one of two string
 * resources by the stored theme mode; the activity argument is ignored and the fragment's own
 * activity is used instead.
 */
package alravia

import android.app.Activity
import android.text.Html
import android.util.Log
import app.activity.AppUtils
import databinding.FragmentSplashBinding
import com.melvalio.example.presentation.splash.SplashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Sets the app name text according to the theme mode
class AppNameTextBinder(
    private val fragment: SplashFragment,
    private val binding: FragmentSplashBinding
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // requireActivity throws if the fragment is no longer attached, so this must run while the
        // splash fragment is attached.
        val currentTheme: Int = AppUtils.getThemeMode(fragment.requireActivity())
        Log.d("TAG", "bindViews: $currentTheme")
        // Only mode 1 picks the night string; any other value, including 0, falls back to the
        // default one.
        if (currentTheme == 1) {
            binding.appNameText.text =
                Html.fromHtml(fragment.getString(R.string.color_app_name_night))
        } else {
            binding.appNameText.text = Html.fromHtml(fragment.getString(R.string.color_app_name))
        }
    }
}
