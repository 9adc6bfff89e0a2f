/*
 * Runnable that pushes one upload progress figure to the fragment's copy dialog.
 */
package app.dropbox.callbacks;

import com.melvalio.example.presentation.dialog.CopyFileDialog;
import com.melvalio.example.presentation.dropbox.DropBoxFragment;

import java.io.File;

import kotlin.Pair;

public final class UploadProgressUpdate implements Runnable {
    public final long uploadedBytes;
    public final DropBoxFragment fragment;
    public final File file;

    public UploadProgressUpdate(long uploadedBytes, DropBoxFragment fragment, File file) {
        this.uploadedBytes = uploadedBytes;
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void run() {
        CopyFileDialog copyFileDialog = this.fragment.getCopyDialog();
        if (copyFileDialog != null) {
            // Sends bytes done as a Double and the file's total length, so 512 of 2048 bytes gives
            // (512.0, 2048); nothing happens when getCopyDialog returns null.
            copyFileDialog.updateProgress(new Pair<>(Double.valueOf(this.uploadedBytes), Long.valueOf(this.file.length())));
        }
    }
}
