/*
 * Suspend lambda that uploads a file to the fragment's Dropbox folder and then removes the local
 * copy. It opens a stream on the source file, builds the target path from the folder and the
 * file's name, and streams the data through the client's upload call with a progress listener
 * bound to the fragment and local file. The stream is closed whether or not the upload throws.
 * When the block completes, the local file is deleted unless the settings keep it.
 */
package app.dropbox.callbacks;

import app.listeners.UploadProgressListener;

import com.melvalio.example.presentation.dropbox.DropBoxFragment;
import com.dropbox.core.v2.files.UploadErrorException;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@cj.e_2(c = "com.melvalio.example.presentation.dropbox.DropBoxFragment$uploadFile$2", f = "DropBoxFragment.kt", l = {}, m = "invokeSuspend")
public final class UploadFileCoroutine extends cj.j implements Function2 {
    public final File file;
    public final DropBoxFragment fragment;
    public final File localFile;
    public final tc.r folder;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UploadFileCoroutine) (Object) create((sj.e0_2) scope, (aj.d_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        try {
            DropBoxFragment fragment = this.fragment;
            bj.a_2 suspended = bj.a_2.COROUTINE_SUSPENDED;
            yi.i_2.b(result);
            File source = file;
            // If the source cannot be opened, the FileInputStream constructor throws and nothing
            // is deleted.
            FileInputStream stream = new FileInputStream(source);
            tc.a0_2 target = this.folder;
            File localFile = this.localFile;
            Throwable failure = null;
            try {
                // Static read that triggers class initialization
                int marker = DropBoxFragment.classInitMarker;
                pc.b_2 client = fragment.getClientHolder().client;
                // Without a client or its file routes the upload is skipped, yet the deletion step
                // below still runs.
                if (client != null) {
                    tc.e_2 files = client.b;
                    if (files != null) {
                        // Joins the target's b value, a slash and the file name, so "/docs" and
                        // "a.txt" give "/docs/a.txt".
                        String path = new StringBuilder().append(target.b).append('/')
                                .append(source != null ? source.getName() : null).toString();
                        tc.q0_2.a_2 uploadArg = new tc.q0_2.a_2(path);
                        pc.f_2<tc.o_2, tc.s0_2, UploadErrorException> uploader = new tc.r0_2(files, uploadArg);
                        tc.y0_2 mode = tc.y0_2.d;
                        // Falls back to the c mode only if d is null.
                        if (mode != null) {
                            uploadArg.b = mode;
                        } else {
                            uploadArg.b = tc.y0_2.c;
                        }
                        tc.o_2 uploaded = uploader.a(stream, new UploadProgressListener(fragment, localFile));
                    }
                }
            } catch (Throwable e) {
                // Recording the failure lets the close helper in finally see the original
                // exception while it still propagates.
                failure = e;
                throw e;
            } finally {
                com.bumptech.glide.manager.h_2.a(stream, failure);
            }
            // The local file is removed unless the settings ask to keep it
            if (!fragment.getSettings().keepLocalFile) {
                int filesMarker = uk.d_2.a;
                Objects.requireNonNull(localFile, "file");
                // Files.delete throws if the file is already gone, and that exception leaves
                // through the outer catch.
                Files.delete(localFile.toPath());
            }
            return Unit.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public UploadFileCoroutine(File file, DropBoxFragment fragment, File localFile, tc.r folder, aj.d_2<? super UploadFileCoroutine> continuation) {
        super(2, (aj.d_2) continuation);
        this.file = file;
        this.fragment = fragment;
        this.localFile = localFile;
        this.folder = folder;
    }

    @Override
    @NotNull
    public final aj.d_2<Unit> create(Object value, @NotNull aj.d_2<?> continuation) {
        return (aj.d_2<Unit>) (aj.d_2) new UploadFileCoroutine(file, fragment, localFile, folder, (aj.d_2) continuation);
    }

    // Casting to the unchecked type parameter lets checked exceptions such as IOException leave
    // invokeSuspend without a throws clause; the RuntimeException return type only allows the
    // throw rethrow(...) form at the call site.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
