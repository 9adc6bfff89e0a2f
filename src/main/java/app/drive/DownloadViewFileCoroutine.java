/*
 * Copies an input stream into a local file as a two-argument suspend lambda built from the target
 * file, the stream, the fragment and an item. invoke asks create for a fresh instance bound to the
 * given continuation and runs invokeSuspend on it. The copy happens in one pass with no suspension
 * point and ends with Unit, or with whatever error the copy raised.
 */
package app.drive;

import app.ui.base.FileItem;
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment;
import com.dropbox.core.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.melvalio.example.presentation.googledrive.GoogleDriveFragment$downloadViewFile$2$1",
   f = "GoogleDriveFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DownloadViewFileCoroutine extends SuspendLambda implements Function2 {
   public final File file;
   public final InputStream stream;
   public final GoogleDriveFragment fragment;
   public final FileItem callback;

   public DownloadViewFileCoroutine(File file, InputStream stream, GoogleDriveFragment fragment, FileItem callback, Continuation<? super DownloadViewFileCoroutine> completion) {
      super(2, (Continuation) completion);
      this.file = file;
      this.stream = stream;
      this.fragment = fragment;
      this.callback = callback;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // value, the coroutine scope, is ignored; the new instance reuses the same file, stream,
      // fragment and item with its own completion.
      return (Continuation<Unit>) (Continuation) (new DownloadViewFileCoroutine(this.file, this.stream, this.fragment, this.callback, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DownloadViewFileCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failure carried in result is thrown here, before the file is touched.
         ResultKt.throwOnFailure(result);
         // Opening creates or truncates the file; if that fails, no output stream exists yet and
         // the error leaves through the outer catch.
         FileOutputStream output = new FileOutputStream(this.file);
         InputStream input = this.stream;
         GoogleDriveFragment currentFragment = this.fragment;
         FileItem item = this.callback;
         // Copies the stream into the file with a progress listener; the file stream is closed either way.
         try {
            com.dropbox.core.util.a_2 progressOutput = new com.dropbox.core.util.a_2(output);
            progressOutput.c = new com.applovin.exoplayer2.a.s_2(currentFragment, item);
            IOUtil.copyStreamToStream(input, progressOutput);
            Unit copied = Unit.INSTANCE;
         } catch (Throwable error) {
            try {
               // The finally block passes output and the error to h_2.a, then, unless that call
               // throws, the same error moves on to the outer catch.
               throw error;
            } finally {
               com.bumptech.glide.manager.h_2.a(output, error);
            }
         }
         // The success path passes null where the failure path passes the error.
         com.bumptech.glide.manager.h_2.a(output, null);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Checked exceptions such as IOException pass through rethrow as they are, since
         // invokeSuspend declares none.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast lets the same throwable object leave with its original type and stack
      // trace.
      throw (T) thrown;
   }
}
