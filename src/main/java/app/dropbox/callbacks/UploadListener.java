/*
 * Callback contract with one no-argument method, onFinished, for upload completion.
 */
package app.dropbox.callbacks;

public interface UploadListener {
    void onFinished();
}
