/*
 * Shows the file-list display switches and saves each one's boolean under its PreferenceStore key
 * the moment it changes. refresh sets the switches from the stored values. If the listeners are
 * already attached when refresh runs, setting isChecked fires them and only writes the same values
 * back.
 */
package com.melvalio.example.presentation.setting.filelist

import app.binding.FileListSettingsBinding
import app.callbacks2.PreferenceStore
import com.google.android.material.switchmaterial.SwitchMaterial
import com.melvalio.example.core.base.BaseFragment

/** What the file lists show: thumbnails, sizes, dates, and whether long names are shortened. */
class FileListFragment : BaseFragment<FileListSettingsBinding>(FileListSettingsBinding::inflate) {

    override fun FileListSettingsBinding.onBindingReady() {
        refresh()
    }

    override fun FileListSettingsBinding.onViewBound() {
        btnBack.setOnClickListener { navigateBack() }
        save(switchThumbnails, PreferenceStore.SHOW_THUMBNAILS)
        save(switchSize, PreferenceStore.SHOW_SIZE)
        save(switchDate, PreferenceStore.SHOW_DATE)
        save(switchNameLength, PreferenceStore.LIMIT_NAME_LENGTH)
    }

    private fun save(switch: SwitchMaterial, key: String) {
        // Every toggle is saved at once, so nothing is lost when the screen is left with the back
        // button.
        switch.setOnCheckedChangeListener { _, checked -> PreferenceStore.saveData(key, checked) }
    }

    /** Shows the saved choices. */
    fun refresh() {
        binding?.apply {
            switchThumbnails.isChecked = PreferenceStore.showThumbnails()
            switchSize.isChecked = PreferenceStore.showSize()
            switchDate.isChecked = PreferenceStore.showDate()
            switchNameLength.isChecked = PreferenceStore.limitNameLength()
        }
    }
}
