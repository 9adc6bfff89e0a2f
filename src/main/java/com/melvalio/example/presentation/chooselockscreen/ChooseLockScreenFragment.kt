package com.melvalio.example.presentation.chooselockscreen

import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.binding.ChooseLockScreenBinding
import app.callbacks2.PreferenceStore
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel

/**
 * The safe folder's first use: the answer to the security question (it resets a forgotten lock),
 * then PIN or pattern. The lock screen that follows creates the lock of that kind.
 */
class ChooseLockScreenFragment : Hilt_ChooseLockScreenFragment<ChooseLockScreenBinding>(ChooseLockScreenBinding::inflate) {

    val viewModel: MainViewModel by activityViewModels()

    override fun ChooseLockScreenBinding.onViewBound() {
        btnPin.setOnClickListener { choose(this, pin = true) }
        btnPattern.setOnClickListener { choose(this, pin = false) }
    }

    private fun choose(binding: ChooseLockScreenBinding, pin: Boolean) {
        val answer = binding.answerInput.text?.trim()
        if (answer.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), 0, getString(R.string.answer_is_missing))
            return
        }
        PreferenceStore.sharedPreferences.edit().putString("question_reply", answer.toString()).apply()
        viewModel.isLockCreationPending = true
        viewModel.patternSafeLock = pin
        navigate(ActionOnlyNavDirections(R.id.action_chooseLockScreenFragment_to_lockScreenFragment))
    }
}
