package app.dropbox.callbacks;

import com.melvalio.example.presentation.dropbox.DropBoxFragment;

public final class DropBoxRefreshTask implements Runnable {

    /**
     * Nothing else happens here, so runs after the first have no effect.
     */
    @Override
    public final void run() {
        // Static read that triggers class initialization
        int marker = DropBoxFragment.classInitMarker;
    }
}
