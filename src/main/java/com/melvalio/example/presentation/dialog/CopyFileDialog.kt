package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.CopyFileDialogBinding

/**
 * The progress dialog of the long file jobs: copy, move, delete, trash, secure, recover, upload
 * and download. It shows the job's title, the file being handled with its "i/n" count, and how
 * much of that file is done. Cancel dismisses it and runs the static callback (which cancels the
 * job); back does nothing. The progress calls may come from any thread, and before the dialog
 * is drawn: the last values are kept and shown when it is.
 */
class CopyFileDialog : DialogFragment() {

    var binding: CopyFileDialogBinding? = null
        private set

    private val dialogTitle = title
    private val onCancel = callback
    private var fileName: String? = null
    private var count: Pair<Int, Int>? = null
    private var percent: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val binding = CopyFileDialogBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        binding.titleText.text = dialogTitle
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            onCancel?.invoke()
        }
        render()
        return createDialog().setView(binding.root).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Item count.first of count.second, named fileName, is being handled. */
    fun updateProgress(count: Pair<Int, Int>, fileName: String?) = onUi {
        this.count = count
        this.fileName = fileName
        render()
    }

    /** Item count.first of count.second is being handled. */
    @JvmName("updateCount")
    fun updateProgress(count: Pair<Int, Int>) = onUi {
        this.count = count
        render()
    }

    /** bytes.first of the current file's bytes.second are done. */
    fun updateProgress(bytes: Pair<Number, Number>) = onUi {
        val total = bytes.second.toDouble()
        percent = if (total > 0) (bytes.first.toDouble() * 100 / total).toInt().coerceIn(0, 100) else 0
        render()
    }

    /** The job is done: the bar is full. */
    fun showCompleted() = onUi {
        count?.let { count = it.second to it.second }
        percent = 100
        render()
    }

    private fun render() {
        val binding = binding ?: return
        fileName?.let { binding.nameText.text = it }
        count?.let { binding.countText.text = "${it.first}/${it.second}" }
        percent?.let {
            binding.progress.progress = it
            binding.percentText.text = "$it%"
        }
    }

    private fun onUi(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        /** The title and cancel action of the next dialog made; newInstance sets both. */
        var title: String = ""
        var callback: (() -> Unit)? = null

        fun newInstance(title: String, onCancel: () -> Unit): CopyFileDialog {
            this.title = title
            callback = onCancel
            return CopyFileDialog()
        }
    }
}
