package com.melvalio.example.presentation.setting.safefolder

import androidx.fragment.app.activityViewModels
import app.activity.addBackPressCallback
import app.binding.SafeFolderSettingBinding
import app.callbacks2.PreferenceStore
import app.safefolder.SafeFolderBackAction
import app.safefolder.SafeFolderLockAction
import biometric.BiometricAuthHelper
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel

/**
 * The safe folder's lock settings: a new password (after the security answer) and biometric
 * unlock, offered where the device has it.
 */
class SafeFolderSettingFragment : BaseFragment<SafeFolderSettingBinding>(SafeFolderSettingBinding::inflate) {

    val viewModel: MainViewModel by activityViewModels()

    fun viewModel(): MainViewModel = viewModel

    override fun SafeFolderSettingBinding.onBindingReady() {
        // Back here, a trip to the lock screen for a new password (SafeFolderLockAction) is over.
        viewModel.isUnlocked = false
        switchBiometric.isChecked = PreferenceStore.isBiometricEnabled()
        switchBiometric.isEnabled = BiometricAuthHelper(requireActivity()) {}.canAuthenticate()
    }

    override fun SafeFolderSettingBinding.onViewBound() {
        btnBack.setOnClickListener { SafeFolderBackAction(this@SafeFolderSettingFragment).invoke() }
        addBackPressCallback(SafeFolderBackAction(this@SafeFolderSettingFragment))
        rowChangePassword.setOnClickListener {
            ForgetPasswordDialog.callback = SafeFolderLockAction(this@SafeFolderSettingFragment)
            ForgetPasswordDialog().show(childFragmentManager, "")
        }
        switchBiometric.setOnCheckedChangeListener { _, checked -> PreferenceStore.saveData("biometric_enabled", checked) }
    }
}
