/*
 * Runs a lock screen that either creates a new PIN or pattern lock or verifies the saved one, with
 * state split between local fields and the activity-scoped MainViewModel. onCreate copies the view
 * model's pending-creation flag into isCreatingLock. onBindingReady then picks the lock type and
 * which buttons show, and updateLockViews switches the PIN and pattern widgets. The input
 * listeners, the forget-password dialog callback and the back handler all receive this fragment
 * and act on its fields. onDestroy clears the shared view model fields so the next lock screen
 * starts from defaults.
 */
package com.melvalio.example.presentation.lockscreen

import android.os.Bundle
import android.util.Log
import app.lockscreen.actions.ForgetCallback
import androidx.fragment.app.createViewModelLazy
import biometric.BiometricAuthHelper
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.binding.LockScreenBinding
import app.activity.addBackPressCallback
import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import locklisteners.LockBackPressHandler
import locklisteners.PatternInputListener
import locklisteners.PinInputListener
import app.callbacks2.PreferenceStore

class LockScreenFragment : BaseFragment<LockScreenBinding>(LockScreenBinding::inflate) {
    /**
     * Scoped to the activity's ViewModelStore, so the lock flags set here are shared with the
     * activity and with other fragments using the same store.
     */
    val viewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    var needsReset: Boolean = false

    /**
     * Read from viewModel.isLockCreationPending in onCreate; true means a new lock is being set
     * up, false means the saved lock is checked.
     */
    var isCreatingLock = true
    var lockType = Model.LOCK_TYPE_PINCODE
    var pinInput = ""
    var patternInput = ""
    var biometricPrompt: BiometricAuthHelper? = null

    override fun LockScreenBinding.onViewBound() {
        btnLockType.setOnClickListener {
            lockType = if (lockType == Model.LOCK_TYPE_PATTERN) Model.LOCK_TYPE_PINCODE else Model.LOCK_TYPE_PATTERN
            btnLockType.setText(if (lockType == Model.LOCK_TYPE_PINCODE) R.string.pin else R.string.pattern)
            updateLockViews()
        }
        btnForgetPassword.setOnClickListener {
            // The dialog's callback is a class-level field, so it is set before every show to
            // point at this fragment.
            ForgetPasswordDialog.callback = ForgetCallback(this@LockScreenFragment)
            ForgetPasswordDialog().show(childFragmentManager, "")
        }
        patterLockView.patternListeners.add(PatternInputListener(this@LockScreenFragment, this))
        pinLockView.setPinLockListener(PinInputListener(this@LockScreenFragment, this))
        addBackPressCallback(LockBackPressHandler(this@LockScreenFragment))
    }

    override fun LockScreenBinding.onBindingReady() {
        // The lambda switches to creation mode when patternSafeLock is set. It stores the opposite
        // type (true gives PIN, false gives pattern) and rebuilds the screen via onBindingReady.
        // With no patternSafeLock it goes straight to the safe folder.
        biometricPrompt = BiometricAuthHelper(requireActivity()) {
            viewModel.patternSafeLock?.let {
                isCreatingLock = true
                viewModel.isLockCreationPending = true
                viewModel.storedLockType = if (viewModel.patternSafeLock == true) Model.LOCK_TYPE_PINCODE else Model.LOCK_TYPE_PATTERN
                onBindingReady()
            } ?: run {
                navigate(LockScreenFragmentDirections.actionLockScreenFragmentToSafeFolderFragment())
            }
        }
        if (isCreatingLock) {
            btnLockType.makeGone()
            btnForgetPassword.makeGone()
            viewModel.patternSafeLock?.let {
                lockType = if (it) Model.LOCK_TYPE_PINCODE else Model.LOCK_TYPE_PATTERN
            }
        } else {
            btnLockType.makeGone()
            btnForgetPassword.makeVisible()
            // A saved type of 0 maps to PIN and any other value maps to pattern.
            lockType = if (PreferenceStore.getSavedLockType() == 0) Model.LOCK_TYPE_PINCODE else Model.LOCK_TYPE_PATTERN
            btnForgetPassword.setText(if (lockType == Model.LOCK_TYPE_PATTERN) R.string.forget_pattern else R.string.forget_pin)
            if (PreferenceStore.isBiometricEnabled()) biometricPrompt?.authenticate()
        }
        // A stored type wins over both branches above and hides the toggle, for example after the
        // biometric lambda sets it.
        viewModel.storedLockType?.let {
            lockType = it
            btnLockType.makeGone()
        }
        updateLockViews()
        pinLockView.attachIndicatorDots(indicatorDots)
    }

    fun updateLockViews() {
        binding?.apply {
            // Each switch clears partial input and the reset flag so entries typed for the
            // previous lock type are not carried over.
            needsReset = false
            pinInput = ""
            patternInput = ""

            fun updatePinVisibility(isVisible: Boolean) = if (isVisible) pinLockView.makeVisible().also { indicatorDots.makeVisible() } else pinLockView.makeGone().also { indicatorDots.makeGone() }
            when (lockType) {
                Model.LOCK_TYPE_PATTERN -> {

                    if(isCreatingLock) txtLockType.setText(R.string.set_a_pattern)
                    if(isCreatingLock) txtLockTitle.setText(R.string.create_your_pattern)
                    else txtLockType.makeGone()
                    updatePinVisibility(false)
                    patterLockView.makeVisible()
                    patterLockView.clearPattern()
                }
                Model.LOCK_TYPE_PINCODE -> {
                    if (isCreatingLock) {
                        txtLockType.setText(R.string.set_a_pin)
                        txtLockTitle.setText(R.string.create_your_pin)
                    } else {
                        txtLockType.makeGone()
                        txtLockTitle.setText(R.string.enter_your_pin)
                    }

                    updatePinVisibility(true)
                    patterLockView.makeGone()
                    pinLockView.resetPinLockView()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before views are bound, because onBindingReady branches on it.
        isCreatingLock = viewModel.isLockCreationPending
        Log.d("LockScreenFragment", "onCreate: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing these activity-scoped values means a later LockScreenFragment starts in verify
        // mode with no forced type.
        viewModel.isLockCreationPending = false
        viewModel.patternSafeLock = null
        viewModel.storedLockType = null

    }

    companion object {
        @JvmStatic
        fun checkAndNavigate(fragment: LockScreenFragment) {
            // When unlocked it goes back; otherwise a null storedLockType goes to the safe folder,
            // and any set type also goes back.
            when {
                fragment.viewModel.isUnlocked -> fragment.navigateBack()
                fragment.viewModel.storedLockType == null -> {
                    fragment.navigate(LockScreenFragmentDirections.actionLockScreenFragmentToSafeFolderFragment())
                }
                else -> fragment.navigateBack()
            }
        }
    }
}
