/*
 * Shows the saved language and theme, wires each settings row to a dialog, a navigation action or
 * a listener object, and exports the stored preferences to a text file. onBindingReady fills the
 * value labels through refresh and may request a native ad, while onViewBound attaches the click
 * listeners. Each dialog is configured through fields on its class (callback, selectedIndex,
 * isExitFlow) that are set just before show, so they hold whatever this screen assigned last.
 * Language and theme come from PreferenceStore's shared preferences, with languageIndex turning
 * the stored int into a position in LanguageList.languageCodes.
 */
package com.melvalio.example.presentation.setting

import android.content.Intent
import android.os.Environment
import androidx.navigation.ActionOnlyNavDirections
import app.activity.AppUtils
import app.ads.AdHelper
import app.ads.AdManager
import app.activity.THEME_DARK
import app.activity.THEME_LIGHT
import app.activity.THEME_SYSTEM
import app.binding.SettingsBinding
import app.callbacks2.LanguageList
import app.callbacks2.PreferenceStore
import app.dropbox.callbacks.FragmentActionClickListener
import app.dropbox.callbacks.FragmentClickListener
import app.settings.handlers.ClickActionListener
import app.settings.handlers.NativeAdStateHandler
import app.settings.handlers.RateAppAction
import app.settings.handlers.RestartMainAction
import app.settings.handlers.ThemeChangeAction
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.AppThemeDialog
import com.melvalio.example.presentation.dialog.LanguagePickerDialog
import com.melvalio.example.presentation.dialog.RatingsDialog
import settingsexport.SettingsExporter
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Settings: language and theme (each restarts the app), the file-list and safe-folder settings,
 * the storage analyser, sharing the app, feedback, the privacy policy and exporting the settings;
 * a native ad at the bottom where the remote config's setting_native allows it.
 */
class SettingsFragment : BaseFragment<SettingsBinding>(SettingsBinding::inflate) {

    override fun SettingsBinding.onBindingReady() {
        refresh()
        if (AdManager.remoteConfig.settingNative) {
            AdHelper.loadNativeAd(requireContext(), getString(R.string.setting_native), "Settings", NativeAdStateHandler(this@SettingsFragment))
        }
    }

    override fun SettingsBinding.onViewBound() {
        btnBack.setOnClickListener { navigateBack() }
        rowLanguage.setOnClickListener { showLanguagePicker() }
        rowTheme.setOnClickListener {
            activity?.let { AppUtils.logFirebaseEvent(it, "Sets_theme_btn_clicked", "") }
            // The callback is a field on the dialog class rather than an argument, so it has to be
            // assigned before show for the new dialog to use this fragment's handler.
            AppThemeDialog.callback = ThemeChangeAction(this@SettingsFragment)
            AppThemeDialog().show(childFragmentManager, "")
        }
        rowFileList.setOnClickListener {
            activity?.let { AppUtils.logFirebaseEvent(it, "Sets_File_list_btn_clicked", "") }
            navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_fileListFragment))
        }
        rowSafeFolder.setOnClickListener {
            activity?.let { AppUtils.logFirebaseEvent(it, "Sets_safe_fold_btn_clicked", "") }
            navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_safeFolderSettingFragment))
        }
        // These three rows hand off to listener classes that take the fragment and an int code,
        // and what each code does is decided inside those classes.
        rowStorageAnalyser.setOnClickListener(FragmentActionClickListener(this@SettingsFragment, 3))
        rowShare.setOnClickListener { shareApp() }
        rowRate.setOnClickListener {
            RatingsDialog.callback = RateAppAction(this@SettingsFragment)
            // isExitFlow is a class-level flag shared by every show, so it is reset to false here
            // instead of keeping a value an earlier caller set.
            RatingsDialog.isExitFlow = false
            RatingsDialog().show(childFragmentManager, "")
        }
        rowFeedback.setOnClickListener(FragmentClickListener(this@SettingsFragment, 1))
        rowPrivacy.setOnClickListener(ClickActionListener(this@SettingsFragment, 0))
        rowExport.setOnClickListener { exportSettings() }
    }

    /** Shows the saved language and theme. */
    fun refresh() {
        // refresh can be called after the view is gone, and then binding is null and nothing is
        // updated.
        val binding = binding ?: return
        // An index outside the list falls back to "en". For example, a stored 100 becomes index 0
        // and shows the first code.
        val code = LanguageList.languageCodes().getOrElse(languageIndex()) { "en" }
        val locale = Locale.forLanguageTag(code)
        // The language name is shown in its own language and capitalised by that locale's rules,
        // so "fr" gives "Français".
        binding.txtLanguageValue.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        binding.txtThemeValue.setText(
            when (PreferenceStore.sharedPreferences.getString("app_theme", THEME_SYSTEM)) {
                THEME_LIGHT -> R.string.theme_light
                THEME_DARK -> R.string.theme_dark
                else -> R.string.theme_system
            }
        )
    }

    /** The saved "app_language" as an index: 0 (never set) is English's, 100 the first. */
    private fun languageIndex(): Int {
        // A stored 0 becomes the index of "en", 100 becomes 0, and any other value is used as it
        // is. If "en" is not in the list, indexOf gives -1 and refresh then falls back to "en".
        var languageIndex = PreferenceStore.sharedPreferences.getInt("app_language", 0)
        if (languageIndex == 0) languageIndex = LanguageList.languageCodes().indexOf("en")
        if (languageIndex == 100) languageIndex = 0
        return languageIndex
    }

    private fun showLanguagePicker() {
        // The picker opens with the current language preselected.
        LanguagePickerDialog.selectedIndex = languageIndex()
        LanguagePickerDialog.callback = RestartMainAction(this)
        LanguagePickerDialog().show(childFragmentManager, "")
    }

    private fun shareApp() {
        val context = context ?: return
        // Any exception while building or launching the chooser shows the no-app toast instead of
        // propagating.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The subject is the app's label, read through its resource id, and the text is the
            // app's store page built from the package name.
            intent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(context.applicationInfo.labelRes))
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
            context.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            ToastUtils.show(context, 0, context.getString(R.string.no_app_found_to_share))
        }
    }

    /**
     * Writes the saved settings, by key, to Download/EXPORT_FILE as key=value lines. The lock's
     * password and security answer stay out of the file.
     */
    private fun exportSettings() {
        val context = context ?: return
        val settings = LinkedHashMap<String, Any>()
        // Sorting the keys and copying them into a LinkedHashMap makes the file list them
        // alphabetically. Null values and the private keys are left out.
        PreferenceStore.sharedPreferences.all.toSortedMap().forEach { (key, value) ->
            if (value != null && key !in PRIVATE_KEYS) settings[key] = value
        }
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        try {
            // The result of mkdirs is not checked. If the file then cannot be opened, outputStream
            // throws an IOException, which the catch turns into an error toast.
            folder.mkdirs()
            SettingsExporter(File(folder, EXPORT_FILE).outputStream(), context, settings).invoke()
        } catch (e: IOException) {
            ToastUtils.showError(context, e)
        }
    }

    companion object {
        const val EXPORT_FILE = "file_manager_settings.txt"
        /**
         * These keys are held in the same preferences as the rest, so they are filtered out by
         * name.
         */
        private val PRIVATE_KEYS = setOf("lock_password", "question_reply")
    }
}
